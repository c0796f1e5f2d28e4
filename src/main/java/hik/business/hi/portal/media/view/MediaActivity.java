package hik.business.hi.portal.media.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.media.view.tab.MediaTabFragment;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;

/**
 * Shows local media.
 */
public class MediaActivity extends BasePortalActivity implements ToolbarView {

    // 0: normal mode, 1: select mode
    private int selectMode = 0;
    private MediaTabFragment tabFragment = null;
    private LinearLayout toolbar;
    private ImageView shareButton;
    private ImageView deleteButton;
    private View.OnClickListener toolbarClickListener;

    private void initViews() {
        int titleBackground = ThemeConfig.getInstance().getTitleBackground();
        if (titleBackground != -1) {
            setTitleBackground(titleBackground);
        }

        showNormalToolbar();
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.toolbarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode toggles: edit mode enters selection, and cancel returns to normal.
                int mode = selectMode == 0 ? 1 : 0;
                // This runs before the null check below, so it needs the fragment to be set
                // already.
                tabFragment.setSelectMode(mode);
                if (mode == 1) {
                    if (tabFragment != null && tabFragment.getAdapter() != null) {
                        showSelectedCount(tabFragment.getAdapter().getSelectedItems().size());
                    } else {
                        showSelectedCount(0);
                    }
                    // getAnalyticsCallback is called twice, once for the check and once for the
                    // event.
                    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                        PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT_EDITMODE);
                    }
                } else {
                    showNormalToolbar();
                }
            }
        };
    }

    private void initToolbar() {
        toolbar = (LinearLayout) findViewById(R.id.media_toolbar);
        shareButton = (ImageView) findViewById(R.id.media_toolbar_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabFragment != null) {
                    tabFragment.shareSelected();
                }
            }
        });
        deleteButton = (ImageView) findViewById(R.id.media_toolbar_del);
        // Share and delete start disabled until something is selected.
        disableToolbar();
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabFragment != null) {
                    tabFragment.deleteSelected();
                }
            }
        });
        // swallow clicks so they don't reach the views below
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_media;
    }

    @Override
    public void showSelectedCount(int count) {
        // Every count update also switches to select mode and turns the right action into cancel.
        selectMode = 1;
        this.setTitle(this.getString(R.string.hi_portal_kSelected) + "(" + count + ")");
        this.setRightTextAction(R.string.hi_portal_kCancel, this.toolbarClickListener);
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalToolbar() {
        selectMode = 0;
        this.setTitle(R.string.hi_portal_kMediaManager);
        this.setRightImageAction(R.drawable.hi_portal_skin_title_edit_selector, this.toolbarClickListener);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbar() {
        // Unlike showNormalToolbar, both title actions are hidden, so no mode switch is offered.
        selectMode = 0;
        this.rightImage.setVisibility(View.GONE);
        this.rightText.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.GONE);
        this.titleText.setText(R.string.hi_portal_kMediaManager);
    }

    @Override
    public void enableToolbar() {
        shareButton.setEnabled(true);
        deleteButton.setEnabled(true);
        shareButton.setAlpha(1.0F);
        deleteButton.setAlpha(1.0F);
    }

    @Override
    public void disableToolbar() {
        shareButton.setEnabled(false);
        deleteButton.setEnabled(false);
        shareButton.setAlpha(0.2F);
        deleteButton.setAlpha(0.2F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is dropped, so the fragment is always added fresh below and no restored copy
        // is stacked with it.
        super.onCreate(null);
        // Toolbar views must exist first because initViews calls showNormalToolbar, which reads
        // the toolbar.
        this.initToolbar();
        this.initViews();
        this.tabFragment = MediaTabFragment.newInstance();
        // The activity's ToolbarView role is given to the fragment before it is attached.
        this.tabFragment.setCallback(this);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.media_container, this.tabFragment);
        transaction.commit();
    }

    /**
     * Writes the title text view directly instead of the default activity title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.titleText.setText(title);
    }
}
