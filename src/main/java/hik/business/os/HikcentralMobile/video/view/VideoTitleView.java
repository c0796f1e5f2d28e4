package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.video.contract.ToolbarContract;
import hik.common.os.hikcentral.widget.AlphaImageButton;

/**
 * Title bar for the video page; one title view is moved between the portrait and landscape
 * containers rather than inflated twice.
 */
public class VideoTitleView extends BaseView implements View.OnClickListener, ToolbarContract
        .ToolbarView {

    // views
    private View titleRoot;

    private View firstTitleLayout;
    private ImageView backButton;
    private TextView nameText;
    private View collectButton;
    private View eventButton;
    private AlphaImageButton addButton;

    private FrameLayout portraitContainer;
    private FrameLayout landscapeContainer;

    private View secondTitleLayout;
    private ImageView centerImage;
    private TextView centerText;

    private ToolbarContract.ToolbarPresenter presenter;

    /**
     * The base view is built on the portrait container, so views are looked up there before being
     * detached and re-parented.
     */
    private VideoTitleView(FrameLayout portraitContainer, FrameLayout landscapeContainer) {
        super(portraitContainer);
        this.portraitContainer = portraitContainer;
        this.landscapeContainer = landscapeContainer;
        // Runs the base setup from the constructor, so fields must be assigned before this call;
        // initView reads both containers.
        onCreateView();
    }

    public static VideoTitleView create(FrameLayout portraitContainer, FrameLayout
            landscapeContainer) {
        return new VideoTitleView(portraitContainer, landscapeContainer);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        eventButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleRoot = findViewById(R.id.video_title_root);
        firstTitleLayout = findViewById(R.id.video_first_title_layout);
        backButton = (ImageView) findViewById(R.id.video_title_back_btn);
        nameText = (TextView) findViewById(R.id.video_title_name_tv);
        collectButton = findViewById(R.id.video_title_collect_btn);
        eventButton = findViewById(R.id.video_title_event_btn);
        addButton = (AlphaImageButton) findViewById(R.id.video_title_add_btn);

        secondTitleLayout = findViewById(R.id.video_second_title_layout);
        centerImage = (ImageView) findViewById(R.id.video_title_center_image);
        centerText = (TextView) findViewById(R.id.video_title_center_text);

        // Emptying both containers detaches the title root, so showPortrait or showLandscape must
        // run before the title becomes visible.
        portraitContainer.removeAllViews();
        landscapeContainer.removeAllViews();
    }

    public void setTitlePresenter(ToolbarContract.ToolbarPresenter titlePresenter) {
        this.presenter = titlePresenter;
    }

    @Override
    public void setTitle(String name) {
        nameText.setText(name);
    }

    @Override
    public void showPortrait(boolean visibility) {
        if (visibility) {
            // titleRoot has to leave the landscape container before it can be added here,
            // otherwise addView would throw.
            landscapeContainer.removeAllViews();

            // A view can have only one parent; the empty check stops titleRoot from being added
            // twice to the same container.
            if (portraitContainer.getChildCount() == 0) {
                portraitContainer.addView(titleRoot);
            }
            // Portrait shows the close icon and landscape shows the back icon; see setBackIcon.
            setBackIcon(false);
        }
        // Hiding only changes visibility; titleRoot stays attached to whichever container last
        // held it.
        portraitContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * toDelete swaps the normal title row for the delete strip; releaseToDelete picks the colour
     * and prompt for a drag that is already over the strip.
     */
    @Override
    public void setDeleteState(boolean toDelete, boolean releaseToDelete) {
        firstTitleLayout.setVisibility(toDelete ? View.GONE : View.VISIBLE);
        secondTitleLayout.setVisibility(toDelete ? View.VISIBLE : View.GONE);

        if (releaseToDelete) {
            secondTitleLayout.setBackgroundColor(
                    getContext().getResources().getColor(R.color.video_window_delete_view_color));
            secondTitleLayout.setAlpha(0.7f);
            centerText.setText(getString(R.string.os_hcm_ReleaseFingerToDelete));

        } else {
            secondTitleLayout.setBackgroundColor(
                    getContext().getResources().getColor(R.color.accent_color));
            secondTitleLayout.setAlpha(0.7f);
            centerText.setText(getString(R.string.os_hcm_DragToHereToDelete));
        }
        // The delete selector drawable follows the selected state, so the icon changes with
        // releaseToDelete.
        centerImage.setSelected(releaseToDelete);
        centerImage.setImageDrawable(
                getContext().getResources().getDrawable(R.drawable.delete_selector));
    }

    @Override
    public void showLandscape(boolean visibility) {
        if (visibility) {
            // Mirrors showPortrait: detach from the other container first so titleRoot has no
            // parent when it is added here.
            portraitContainer.removeAllViews();

            if (landscapeContainer.getChildCount() == 0) {
                landscapeContainer.addView(titleRoot);
            }
            setBackIcon(true);
        }
        landscapeContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackIcon(boolean isLandscape) {
        backButton.setImageDrawable(isLandscape ? getContext().getResources().getDrawable(R
                .mipmap.os_hcm_back_n) : getContext().getResources().getDrawable(R.mipmap
                .os_hcm_close_n));
    }

    @Override
    public void setCollectSelected(boolean selected) {
        collectButton.setSelected(selected);
    }

    @Override
    public void setEventVisible(boolean visibility) {
        // Only this method checks for a null view; the other setters assume initView found every
        // id.
        if (eventButton != null) {
            eventButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showFavoriteResult(boolean success) {
        showToast(success ? R.string.os_hcm_FavoriteSuccess : R.string.os_hcm_FavoriteFail);
    }

    @Override
    public void showCancelFavoriteResult(boolean success) {
        showToast(success ? R.string.os_hcm_CancelFavoritySuccess : R.string
                .os_hcm_CancelFavorityFailed);
    }

    @Override
    public void setAddEnabled(boolean enabled) {
        addButton.setEnabled(enabled);
    }

    @Override
    public void setAddTagState(boolean toTag) {
        // Reuses the delete strip with the title bar colour; when tagging is on the delete icon is
        // hidden.
        secondTitleLayout.setVisibility(toTag ? View.VISIBLE : View.GONE);
        secondTitleLayout.setBackgroundColor(
                getContext().getResources().getColor(R.color.title_bar_background));
        centerImage.setVisibility(toTag ? View.GONE : View.VISIBLE);
        centerText.setText(getString(R.string.os_hcm_AddTag));
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity; the presenter must be set before any click, because it
        // is not checked for null.
        if (v == backButton) {
            presenter.onBackClick();

        } else if (v == collectButton) {
            presenter.onCollectClick();

        } else if (v == eventButton) {
            presenter.onEventClick();

        } else if (v == addButton) {
            presenter.onAddClick();
        }
    }

    @Override
    public void setPresenter(ToolbarContract.ToolbarPresenter presenter) {
        setTitlePresenter(presenter);
    }
}
