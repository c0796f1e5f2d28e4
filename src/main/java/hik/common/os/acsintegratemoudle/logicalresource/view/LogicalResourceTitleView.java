package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.SearchContract;

/**
 * 门禁控制Title
 */
public class LogicalResourceTitleView extends BaseView implements View.OnClickListener, SearchContract.SearchView {
    private ImageView multiSelectImage;
    private LinearLayout centerLayout;
    private TextView titleText;
    private ImageView centerImage;
    private ImageView rightImage;
    private SearchContract.SearchPresenter presenter;

    private LogicalResourceTitleView(View rootView) {
        super(rootView);
    }


    /**
     * Builds the view and runs onCreateView before returning, so the widgets are bound before any
     * setter or listener is used.
     */
    public static LogicalResourceTitleView create(View rootView) {
        LogicalResourceTitleView view = new LogicalResourceTitleView(rootView);
        view.onCreateView();
        return view;
    }

    public void setTitlePresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showKeyword(String keyword) {

    }

    @Override
    public void setSearching(boolean searching) {
        // Whatever the flag, the title is reset to its fixed text, the center area stays disabled
        // and hidden, and the right image becomes clickable.
        centerLayout.setEnabled(false);
        titleText.setText(R.string.os_hcm_LogicalResource);
        centerImage.setVisibility(View.GONE);
        rightImage.setEnabled(true);
    }

    @Override
    protected void initData() {
        // Both start disabled; the right image is only enabled once setSearching has run.
        centerLayout.setEnabled(false);
        rightImage.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // The center layout gets no listener here, so its branch in onClick only runs if a
        // listener is attached elsewhere.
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

        // INVISIBLE keeps the space the image takes, so the title stays in the same place.
        multiSelectImage.setVisibility(View.INVISIBLE);
        centerImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_multi_select_image) {
            // The presenter must be set before any click, or this throws a NullPointerException.
            presenter.onMultiSelect();
        } else if (id == R.id.title_center_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SITE);
            presenter.openSiteSelect();
        } else if (id == R.id.title_right_image) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SEARCH);
            presenter.openSearch();
        }
    }

    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {
        setTitlePresenter(presenter);
    }
}
