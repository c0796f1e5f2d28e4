package hik.business.os.HikcentralMobile.video.view;

import android.view.Gravity;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.video.contract.TagInputContract;

import java.util.List;

/**
 * Full-screen gallery for browsing captured images; its visibility doubles as the checked and
 * loading state.
 */
public class CaptureBrowserPanel extends BaseView implements View.OnClickListener, TagInputContract.BrowseView {

    Gallery gallery;

    private View bottomLayout;

    private View shareEmailView;

    CaptureBrowseAdapter adapter;

    TagInputContract.Presenter presenter;

    private long lastClickTime;

    private CaptureBrowserPanel(View view) {
        super(view);
    }

    public static CaptureBrowserPanel create(View view) {
        CaptureBrowserPanel browserPanel = new CaptureBrowserPanel(view);
        browserPanel.onCreateView();
        return browserPanel;
    }

    public void setBrowsePresenter(TagInputContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showItems(List<String> items) {
        adapter.setItems(items);
    }

    @Override
    public void setLoading(boolean loading) {
        setVisibility(loading ? View.VISIBLE : View.GONE);

        if (!loading) {
            // unloading : reset views
            adapter.setItems(null);
        }
    }

    @Override
    public boolean isChecked() {
        // Checked means the panel is currently shown.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabledState(boolean enabled) {
        RelativeLayout.LayoutParams rlBrowserBtnLayoutParams;
        // Disabled state gives a black background with the gallery centered and the buttons below
        // it using the portrait margin; enabled state reverses this and uses the landscape margin.
        if (!enabled) {
            getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.main_color_black));
            ((RelativeLayout) getRootView()).setGravity(Gravity.NO_GRAVITY);
            // center gallery
            RelativeLayout.LayoutParams rlBrowserLayoutParams = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
            // In RelativeLayout, -1 is the value for a rule that takes no anchor view.
            rlBrowserLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            gallery.setLayoutParams(rlBrowserLayoutParams);

            rlBrowserBtnLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            rlBrowserBtnLayoutParams.addRule(RelativeLayout.BELOW, gallery.getId());
            rlBrowserBtnLayoutParams.setMargins(0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.video_browser_btn_portrait_margin), 0,
                    0);
        } else {
            getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.video_capture_browse_bg));
            ((RelativeLayout) getRootView()).setGravity(Gravity.CENTER_VERTICAL);
            // stop centering gallery
            RelativeLayout.LayoutParams rlBrowserLayoutParams = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
            rlBrowserLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            gallery.setLayoutParams(rlBrowserLayoutParams);

            rlBrowserBtnLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            rlBrowserBtnLayoutParams.addRule(RelativeLayout.BELOW, gallery.getId());
            rlBrowserBtnLayoutParams.setMargins(0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.video_browser_btn_landscape_margin), 0,
                    0);
        }

        // Must be applied after either branch, because only reassigning the params makes the
        // layout pick up the rule and margin changes.
        bottomLayout.setLayoutParams(rlBrowserBtnLayoutParams);
    }

    /**
     * Swallows any click that arrives within one second of the last accepted one.
     */
    abstract class DebouncedClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isFastClick()) {
                return;
            }
            onDebouncedClick(v);
        }

        public abstract void onDebouncedClick(View v);
    }

    public boolean isFastClick() {
        // Only an accepted click updates lastClickTime, so repeated rapid taps do not keep
        // extending the window.
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 1000) {
                return true;
            } else {
                this.lastClickTime = currentTime;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        adapter = new CaptureBrowseAdapter(null);
        gallery.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Sharing goes through the debounce, so a double tap does not share the same capture
        // twice.
        shareEmailView.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                presenter.shareCapture(adapter.getItemAt(gallery.getSelectedItemPosition()));
            }
        });
        // Tapping anywhere on the background closes the browser.
        getRootView().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        gallery = (Gallery) findViewById(R.id.video_capture_browse_gallery);
        bottomLayout = findViewById(R.id.video_capture_browse_bottom);
        shareEmailView = findViewById(R.id.video_capture_browse_share_email);
    }

    @Override
    public void onClick(View v) {
        if (v == shareEmailView) {
            // This branch never fires in practice, because the share view's listener is replaced
            // by the debounced one.
            presenter.shareCapture(adapter.getItemAt(gallery.getSelectedItemPosition()));
        } else if (v == getRootView()) {
            setLoading(false);
        }
    }

    @Override
    public void setPresenter(TagInputContract.Presenter presenter) {
        setBrowsePresenter(presenter);
    }
}
