package hik.business.hi.portal.media.view.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.LazyFragment;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.media.presenter.MediaContract;
import hik.business.hi.portal.media.presenter.MediaPresenter;
import hik.business.hi.portal.media.presenter.MediaViewModel;
import hik.business.hi.portal.media.view.MediaList;
import hik.business.hi.portal.media.view.ToolbarView;
import hik.business.hi.portal.media.view.browse.MediaBrowseActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.business.hi.portal.widget.toast.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Grid tab of media items that switches between a normal mode (0) and a multi-select edit mode
 * (1), and forwards share and delete of the selected items to the presenter. Results come back
 * through showMedia, showDeleted and showEmpty.
 */
public class MediaTabFragment extends LazyFragment implements View.OnClickListener, MediaContract.View2 {

  private MediaContract.Presenter presenter;

  private MediaAdapter adapter;

  private final MediaList dataStore = new MediaList();

  private View emptyLayout;

  private String mediaId;

  /**
   * Starts true so the first onResume loads data. It is set back to true before opening the
   * browser, so returning from it reloads the list, which picks up deletions made there.
   */
  private boolean needsReload = true;

  private ToolbarView callback;

  /**
   * 0 is normal mode and 1 is edit mode. It drives the toolbar in notifyEditModeChanged and is
   * kept apart from editState, which only tracks the title bar.
   */
  private int mode = 0;

  private RelativeLayout titleBar;

  private ImageView shareImage;

  private ImageView deleteImage;

  private TextView editText;

  /**
   * Mirrors the title-bar edit button: 1 shows "Finish" with share and delete, 0 shows "Edit".
   * onClick flips it to pick the next mode.
   */
  private int editState = 0;

  public static MediaTabFragment newInstance() {
    return new MediaTabFragment();
  }

  /**
   * Does nothing until setCallback has been called. In edit mode it reads the adapter, and reports
   * no selection while the adapter does not exist yet.
   */
  private void notifyEditModeChanged() {
    if (callback == null) {
      return;
    }
    if (mode == 1) {
      callback.showSelectedCount(adapter == null ? 0 : adapter.getSelectedItems().size());
    } else {
      callback.showNormalToolbar();
    }
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root;
    if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
      root = inflater.inflate(R.layout.hi_portal_fragment_media_tab_hd, container, false);
    } else {
      root = inflater.inflate(R.layout.hi_portal_fragment_media_tab, container, false);
    }
    titleBar = root.findViewById(R.id.media_title);
    shareImage = root.findViewById(R.id.hi_portal_title_share_image);
    deleteImage = root.findViewById(R.id.hi_portal_title_delete_image);
    editText = root.findViewById(R.id.hi_portal_title_edit_text);
    shareImage.setOnClickListener(this);
    deleteImage.setOnClickListener(this);
    editText.setOnClickListener(this);
    emptyLayout = root.findViewById(R.id.media_tab_empty_layout);
    RecyclerView listView = root.findViewById(R.id.media_tab_rv);
    // Adds the item spacing decoration before the layout manager and adapter are attached.
    listView.addItemDecoration(new SpacingDecoration(getContext(), R.dimen.hi_portal_media_grid_divider_size));
    listView.setHasFixedSize(true);
    // Four columns. Positions the adapter reports as selectable take the full span, and every
    // other item takes one column.
    final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Reads the adapter field lazily. This is fine because layout only runs after the adapter
        // is assigned below.
        return adapter.isSelectablePosition(position) ? layoutManager.getSpanCount() : 1;
      }
    });
    listView.setLayoutManager(layoutManager);
    adapter = new MediaAdapter(getContext(), dataStore);
    adapter.setSelectionListener(new MediaAdapter.SelectionListener() {

      @Override
      public void onItemClick(int position) {
        // Re-arms the reload so that onResume after the browser returns fetches the list again.
        needsReload = true;
        // The browser keeps its own copy of the store, so deletions there do not touch this
        // dataStore directly.
        MediaBrowseActivity.open(mediaId, getContext(), dataStore, position);
      }

      @Override
      public void onGroupSelectionChanged(int selectedCount) {
        String tip = getString(R.string.hi_portal_kSelected);
        // The title update and toolbar toggle are skipped while no toolbar callback is attached.
        if (callback == null) {
          return;
        }
        getActivity().setTitle(tip + "(" + selectedCount + ")");
        if (selectedCount > 0) {
          callback.enableToolbar();
        } else {
          callback.disableToolbar();
        }
      }

      @Override
      public void onSelectionCountChanged(int selectedCount) {
        String tip = getString(R.string.hi_portal_kSelected);
        if (callback == null) {
          return;
        }
        getActivity().setTitle(tip + "(" + selectedCount + ")");
        if (selectedCount > 0) {
          callback.enableToolbar();
        } else {
          callback.disableToolbar();
        }
      }
    });
    listView.setAdapter(adapter);
    // Puts the views into normal mode right away. With an empty store this shows the empty layout
    // and hides the title bar.
    setEditMode(0, 0);
    return root;
  }

  @Override
  public String getStringRes(int id) {
    return getString(id);
  }

  /**
   * preMode is not read. The callback is notified before the adapter null check, and the adapter
   * is touched only after it, so this is safe to call before createView.
   */
  public void setEditMode(int preMode, int newMode) {
    mode = newMode;
    notifyEditModeChanged();
    if (adapter == null) {
      return;
    }
    adapter.setSelectMode(newMode == 1);
    if (newMode == 1) {
      if (callback != null) {
        callback.disableToolbar();
      }
    }
    if (newMode == 1) {
      setTitleBarEditing(true);
    }
    // An empty list in normal mode always ends on the empty layout with the title bar hidden,
    // whatever setTitleBarEditing would choose.
    if (newMode == 0 && dataStore.size() == 0) {
      showEmpty();
      titleBar.setVisibility(View.GONE);
    }
    // Resets the title bar and selection, then notifies again so the toolbar returns to normal.
    if (newMode == 0 && dataStore.size() != 0) {
      setTitleBarEditing(false);
      adapter.setSelectMode(false);
      notifyEditModeChanged();
    }
  }

  public void setCallback(ToolbarView callback) {
    this.callback = callback;
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.makeToast(getContext(), message).show();
  }

  @Override
  public void showDeleted(String message, List<MediaViewModel> deleted) {
    ToastUtils.makeSuccessToast(getContext(), message).show();
    dataStore.removeItems(deleted);
    adapter.removeItems(deleted);
    mode = 0;
    if (callback != null) {
      callback.showNormalToolbar();
    }
    setTitleBarEditing(false);
    adapter.setSelectMode(false);

    if (dataStore.size() == 0) {
      showEmpty();
    }
    // With nothing left selected, the toolbar's actions are disabled.
    if (adapter.getSelectedItems().isEmpty()) {
      if (callback != null) {
        callback.disableToolbar();
      }
    }
  }

  @Override
  public void showMedia(Map<String, List<MediaViewModel>> data) {
    // Phones hide the title bar and pads show it. This runs before the data is replaced.
    if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PHONE) {
      titleBar.setVisibility(View.GONE);
    } else {
      titleBar.setVisibility(View.VISIBLE);
    }
    emptyLayout.setVisibility(View.GONE);
    notifyEditModeChanged();
    dataStore.setData(data);
    adapter.reload();
  }

  @Override
  protected void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    if (visible) {
      getActivity();
    }
  }

  /**
   * Mode 1 enters edit mode. Any other value, including 0 or 2, leaves edit mode.
   */
  public void setSelectMode(int mode) {
    if (mode == 1) {
      setTitleBarEditing(true);
      adapter.setSelectMode(true);
    } else {
      setTitleBarEditing(false);
      adapter.setSelectMode(false);
    }
  }

  /**
   * The title bar is visible only on pads, in either state.
   */
  public void setTitleBarEditing(boolean isEditing) {
    if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
      titleBar.setVisibility(View.VISIBLE);
    } else {
      titleBar.setVisibility(View.GONE);
    }
    if (isEditing) {
      editState = 1;
      editText.setText(getString(R.string.hi_portal_kFinish));
      deleteImage.setVisibility(View.VISIBLE);
      shareImage.setVisibility(View.VISIBLE);
    } else {
      editState = 0;
      editText.setText(getString(R.string.hi_portal_kEdit));
      deleteImage.setVisibility(View.GONE);
      shareImage.setVisibility(View.GONE);
    }
  }

  /**
   * Shares the current selection. It returns quietly when the adapter is missing or nothing is
   * selected.
   */
  public void shareSelected() {
    if (adapter == null) {
      return;
    }
    if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size() < 1) {
      return;
    }
    // Analytics are recorded only when a default config exists. onClick records the same event
    // again after calling this.
    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
      PortalConfig.getInstance().getAnalyticsCallback()
          .IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT_EDITMODESHARE);
    }
    presenter.shareMultiple(getContext(), adapter.getSelectedItems());
  }

  /**
   * Asks for confirmation first. The selection is read only when OK is pressed, so changes made
   * while the dialog is open are included.
   */
  public void deleteSelected() {
    if (adapter == null) {
      return;
    }
    if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size() < 1) {
      return;
    }
    new UpdateDialog.AlertDialogBuilder(getContext())
        .setIcon(R.mipmap.hi_portal_dialog_confirm)
        .setMessage(R.string.hi_portal_kConfirmDelete)
        .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.delete(adapter.getSelectedItems());
            // This delete event is logged here and again in onClick, so one confirmed delete can
            // record it twice.
            if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
              PortalConfig.getInstance().getAnalyticsCallback()
                  .IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT_EDITMODEDELETE);
            }
          }
        })
        .setNegativeButton(R.string.hi_portal_kCancel, null)
        .show();
  }

  public MediaAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void showEmpty() {
    titleBar.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.VISIBLE);
    if (callback != null) {
      callback.hideToolbar();
    }
    adapter.clear();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LogUtil.debug("MediaTabFragment", "onActivityResult " + mediaId);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == deleteImage.getId()) {
      this.deleteSelected();
      if (PortalConfig.getInstance().getAnalyticsCallback() == null) {
        return;
      }
      PortalConfig.getInstance().getAnalyticsCallback()
          .IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT_EDITMODEDELETE);
    } else if (view.getId() == shareImage.getId()) {
      this.shareSelected();
      if (PortalConfig.getInstance().getAnalyticsCallback() == null) {
        return;
      }
      PortalConfig.getInstance().getAnalyticsCallback()
          .IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT_EDITMODESHARE);
    } else if (view.getId() == editText.getId()) {
      // Toggles between the two edit states. Only entering edit mode is logged.
      int nextEditState = editState == 0 ? 1 : 0;
      setEditMode(editState, nextEditState);
      if (PortalConfig.getInstance().getAnalyticsCallback() == null) {
        return;
      }
      if (nextEditState == 1) {
        PortalConfig.getInstance().getAnalyticsCallback()
            .IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT_EDITMODE);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    needsReload = true;
    presenter = new MediaPresenter(this);
  }

  @Override
  public void onDestroy() {
    LogUtil.debug("MediaTabFragment", "onDestroy " + mediaId);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    LogUtil.debug("MediaTabFragment", "onResume " + mediaId);
    // Loads only once per arm of needsReload, so ordinary resumes do not reload.
    if (needsReload) {
      presenter.loadMedia(mediaId, true);
      needsReload = false;
    }
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
