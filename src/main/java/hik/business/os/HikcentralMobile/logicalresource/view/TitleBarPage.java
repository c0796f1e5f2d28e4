package hik.business.os.HikcentralMobile.logicalresource.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceInfoContract;

/**
 * Main title bar: multi-select, a center site picker and a right search button, each forwarding to
 * the presenter.
 */
public class TitleBarPage extends BaseView implements View.OnClickListener, ResourceInfoContract.View2 {
    private ImageView multiSelectImage;
    private LinearLayout centerLayout;
    private TextView titleText;
    private ImageView centerImage;
    private ImageView rightImage;
    private ResourceInfoContract.Presenter presenter;

    private TitleBarPage(View view) {
        super(view);
        onCreateView();
    }

    public static TitleBarPage create(View view) {
        return new TitleBarPage(view);
    }

    public void attachPresenter(ResourceInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showInfoTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setInfoVisible(boolean visible) {
        // When hidden, the title falls back to the control-center label and the site picker stops
        // reacting to taps.
        if (visible) {
            centerLayout.setEnabled(true);
            centerImage.setVisibility(View.VISIBLE);
        } else {
            centerLayout.setEnabled(false);
            titleText.setText(R.string.os_hcm_ControlCenter);
            centerImage.setVisibility(View.GONE);
        }
        // The search button starts disabled in initData and is enabled on the first call, whether
        // visible or not.
        rightImage.setEnabled(true);
    }

    @Override
    protected void initData() {
        centerLayout.setEnabled(false);
        rightImage.setEnabled(false);
    }

    @Override
    protected void initListener() {
        centerLayout.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        multiSelectImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        multiSelectImage = (ImageView) findViewById(R.id.title_multi_select_image);
        centerLayout = (LinearLayout) findViewById(R.id.title_center_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        centerImage = (ImageView) findViewById(R.id.title_center_image);
        rightImage = (ImageView) findViewById(R.id.title_right_image);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_multi_select_image) {
            presenter.onMultiSelect();
        } else if (id == R.id.title_center_layout) {
            // The analytics event is logged before the presenter call, on each tap.
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SITE);
            presenter.openSiteSelect();
        } else if (id == R.id.title_right_image) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SEARCH);
            presenter.openSearch();
        }
    }

    @Override
    public void setPresenter(ResourceInfoContract.Presenter presenter) {
        attachPresenter(presenter);
    }
}
