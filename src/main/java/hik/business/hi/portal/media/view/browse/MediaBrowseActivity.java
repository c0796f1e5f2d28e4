package hik.business.hi.portal.media.view.browse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.media.player.FilePlayerManager;
import hik.business.hi.portal.media.presenter.MediaContract;
import hik.business.hi.portal.media.presenter.MediaPresenter;
import hik.business.hi.portal.media.presenter.MediaViewModel;
import hik.business.hi.portal.media.view.MediaList;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.business.hi.portal.widget.photoview.HackyViewPager;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件管理-Tab页面列表图片、视频点击后进入该Activity进行浏览
 */
public class MediaBrowseActivity extends FragmentActivity
    implements View.OnClickListener, MediaContract.View2, MediaBrowseFragment.BrowseHost {

  /**
   * These fields are static because open() hands data to an activity started by Intent with no
   * extras. release() resets them on destroy.
   */
  private static String mediaId = "";

  private static int currentIndex = 0;

  private final List<MediaViewModel> mediaList = new ArrayList<MediaViewModel>();

  private MediaViewModel currentModel;

  private static MediaList sDataStore;

  private MediaContract.Presenter presenter;

  private MediaPagerAdapter pagerAdapter;

  private HackyViewPager viewPager;

  public MediaBrowseFragment currentFragment;

  private RelativeLayout titleBar;

  private ImageView leftImage;

  private TextView titleText;

  private int totalCount;

  private ImageView shareImage;

  private ImageView deleteImage;

  private FrameLayout rootLayout;

  /**
   * The context argument is only checked for null. Since it starts from the application context,
   * FLAG_ACTIVITY_NEW_TASK is required.
   */
  private static void startBrowse(Context context) {
    if (context == null) {
      return;
    }
    Context appContext = HiFrameworkApplication.getInstance().getApplicationContext();
    Intent starter = new Intent(appContext, MediaBrowseActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    appContext.startActivity(starter);
  }

  /**
   * The store is copied so that paging and deleting here do not change the caller's list until it
   * reloads.
   */
  public static void open(String id, Context context, MediaList dataStore, int index) {
    mediaId = id;
    currentIndex = index;
    sDataStore = dataStore.copy();
    startBrowse(HiFrameworkApplication.getInstance().getApplicationContext());
  }

  /**
   * Maps between list order and RTL pager order. With 5 items, index 0 becomes 4 and index 4
   * becomes 0.
   */
  private int reverseIndex(int index) {
    return mediaList.size() - index - 1;
  }

  @Override
  public String getStringRes(int id) {
    return getString(id);
  }

  private void initTitleBar() {
    titleBar = findViewById(R.id.hi_portal_media_browse_title_bar);
    titleBar.setClickable(true);
    titleText = findViewById(R.id.hi_portal_title_text);
    titleText.setText("图片浏览");
    int themeId = ThemeConfig.getInstance().getTitleBarBackground();
    if (themeId != -1 && titleBar != null) {
      titleBar.setBackgroundResource(themeId);
      float alpha = ThemeConfig.getInstance().getTitleBarAlpha();
      if (alpha != -1) {
        titleBar.setAlpha(alpha);
      }
    }
    leftImage = findViewById(R.id.hi_portal_title_left_image);
    deleteImage = findViewById(R.id.hi_portal_title_delete_image);
    deleteImage.setOnClickListener(this);
    shareImage = findViewById(R.id.hi_portal_title_share_image);
    shareImage.setOnClickListener(this);
    leftImage.setOnClickListener(this);
  }

  private void initViewPager() {
    viewPager = findViewById(R.id.media_browse_viewpager);
    viewPager.setPagingEnabled(true);
    rootLayout = findViewById(R.id.media_browse_root_layout);
    pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isRtl()) {
          // In RTL the counter shows the total before the position, for example "5/2" at list
          // index 1 of 5.
          int size = sDataStore.size();
          currentIndex = reverseIndex(position);
          titleText.setText(String.valueOf(size) + "/" + String.valueOf(reverseIndex(position) + 1));
        } else {
          int size = sDataStore.size();
          currentIndex = position;
          titleText.setText(String.valueOf(position + 1) + "/" + size);
        }
        // The current page is taken during scroll callbacks, because onPageSelected does nothing.
        currentFragment = (MediaBrowseFragment) pagerAdapter.getPrimaryFragment();
      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.show(this, message, 0);
  }

  @Override
  public void showDeleted(String message, List<MediaViewModel> deleted) {
    ToastUtils.show(this, message, 0);
    sDataStore.removeItems(deleted);
    // Removes only the page that was current when delete was confirmed.
    mediaList.remove(currentModel);
    if (mediaList.size() == 0) {
      // finish() does not return, so the code below still runs with the now empty list.
      finish();
    }
    // When the last item was deleted, the index steps back onto the new last item.
    if (currentIndex == mediaList.size()) {
      currentIndex = mediaList.size() -1;
    }
    // Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page. The
    // offset shift keeps the new fragments from reusing the old position ids.
    pagerAdapter.adjustOffset(1);
    pagerAdapter.notifyDataSetChanged();
    if (isRtl()) {
      titleText.setText(String.valueOf(mediaList.size()) + "/" + String.valueOf(currentIndex + 1));
      viewPager.setCurrentItem(reverseIndex(currentIndex));
    } else {
      titleText.setText(String.valueOf(currentIndex +1) + "/" + mediaList.size());
      viewPager.setCurrentItem(currentIndex);
    }
  }

  @Override
  public void showMedia(Map<String, List<MediaViewModel>> data) {
    mediaList.clear();
    if (data != null) {
      sDataStore.setData(data);
    }
    List<MediaViewModel> itemsFromGroups = sDataStore.getItems();
    mediaList.addAll(itemsFromGroups);
    pagerAdapter.notifyDataSetChanged();
    // In RTL, list index i is shown at pager position reverseIndex(i).
    if (isRtl()) {
      viewPager.setCurrentItem(reverseIndex(currentIndex));
    } else {
      viewPager.setCurrentItem(currentIndex);
    }
    totalCount = mediaList.size();
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void onClick(View view) {
    if (view.getId() == leftImage.getId()) {
      finish();
    } else if (view.getId() == shareImage.getId()) {
      // isFullScreen reports this flag, and onResume clears it once sharing returns.
      isSharing = true;
      presenter.share(this, currentModel);
    } else if (view.getId() == deleteImage.getId()) {
      new UpdateDialog.AlertDialogBuilder(this)
          .setIcon(R.mipmap.hi_portal_dialog_confirm)
          .setMessage(R.string.hi_portal_kConfirmDelete)
          .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (currentFragment != null) {
                currentFragment.stopPlayback();
              }
              List<MediaViewModel> deletedList = new ArrayList<MediaViewModel>();
              deletedList.add(currentModel);
              // totalCount is lowered when deletion is requested, not when it succeeds.
              totalCount = totalCount - deletedList.size();
              presenter.delete(deletedList);
            }
          })
          .setNegativeButton(R.string.hi_portal_kCancel, null)
          .show();

    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pads are forced into sensor landscape here and again in onResume.
    if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
    setContentView(R.layout.hi_portal_activity_media_browse);
    presenter = new MediaPresenter(this);
    initTitleBar();
    initViewPager();
    presenter.loadMedia(mediaId, true);
  }

  @Override protected void onDestroy() {
    try {
      // Clears the image loader for this activity on the UI thread before the base teardown.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Glide.get(MediaBrowseActivity.this).clearMemory();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
    // Clears the static state after destroy, so a later open() has to set it again.
    release();
  }

  public void release() {
    if (sDataStore != null) {
      sDataStore = null;
    }
    currentIndex = 0;
    mediaId = null;
    ToastUtils.cancel();
    FilePlayerManager.getInstance().destroy();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
      if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }
    }
    isSharing = false;
  }

  @Override protected void onStart() {
    super.onStart();
  }

  public boolean isSharing = false;

  public void enableActions(boolean enabled) {
    deleteImage.setEnabled(enabled);
    shareImage.setEnabled(enabled);
  }

  @Override
  public void setActionsEnabled(boolean enabled) {
    enableActions(enabled);
  }

  @Override
  public boolean isFullScreen() {
    return isSharing;
  }

  @Override
  public void setControlsShown(boolean isShown) {
    if (isShown) {
      titleBar.setVisibility(View.VISIBLE);
      rootLayout.setBackgroundColor(
          HiFrameworkApplication.getInstance()
              .getApplicationContext()
              .getResources()
              .getColor(android.R.color.white));
    } else {
      titleBar.setVisibility(View.GONE);
      rootLayout.setBackgroundColor(
          HiFrameworkApplication.getInstance()
              .getApplicationContext()
              .getResources()
              .getColor(android.R.color.black));
    }
  }

  @Override
  public void setFullScreen(boolean isFullScreen) {

  }

  private int pendingIndex = -1;

  private boolean firstShow = true;

  /**
   * Returns true only on API 17 and above, when the app declares RTL support and the default
   * locale lays out right to left.
   */
  public boolean isRtl() {
    if (Build.VERSION.SDK_INT < 17) {
      return false;
    }
    final int apiRtl =
        getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL;
    final int localeRtl =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            View.LAYOUT_DIRECTION_RTL
            ? ApplicationInfo.FLAG_SUPPORTS_RTL : 0;
    return (apiRtl & localeRtl) == ApplicationInfo.FLAG_SUPPORTS_RTL;
  }

  private class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private Fragment primaryFragment = null;

    /**
     * In RTL the offset starts at the list size taken when the adapter is created, which is before
     * any data is loaded.
     */
    private long positionOffset =
        isRtl() ? mediaList.size() : 0;

    public MediaPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    private int toReversedPosition(int index) {
      return getCount() - index - 1;
    }

    public Fragment getPrimaryFragment() {
      return primaryFragment;
    }

    /**
     * For example, in LTR with 3 pages, an offset of 0 and a delta of 1, the offset becomes 4.
     */
    public void adjustOffset(int delta) {
      positionOffset = isRtl() ? positionOffset - (getCount() - delta)
          : positionOffset + (getCount() + delta);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The base class is given the pager position, matching instantiateItem.
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return mediaList.size();
    }

    @Override
    public Fragment getItem(int position) {
      MediaViewModel mediaModel;
      if (isRtl()) {
        // The fragment gets the list index along with the current total.
        mediaModel = mediaList.get(toReversedPosition(position));
        position = toReversedPosition(position);
      } else {
        mediaModel = mediaList.get(position);
      }
      return MediaBrowseFragment.newInstance(mediaModel, position, mediaList.size());
    }

    /**
     * Always reports POSITION_NONE so every page is rebuilt after a data change.
     */
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // With an empty list, no model is set and the base call is skipped.
      if (mediaList.size() == 0) {
        return;
      }
      if (isRtl()) {
        currentModel = mediaList.get(toReversedPosition(position));
        primaryFragment = (Fragment) object;
        position = toReversedPosition(position);
      } else {
        currentModel = mediaList.get(position);
        primaryFragment = (Fragment) object;
      }
      super.setPrimaryItem(container, position, object);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      MediaBrowseFragment currentFragment = this.currentFragment;
      if (currentFragment != null) {
        currentFragment.onUserTouch(ev);
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}
