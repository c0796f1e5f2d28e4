package hik.business.os.HikcentralMobile.logicalresource.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceToolbarContract;

/**
 * Title bar with a back button and a site picker; the picker starts disabled until
 * setToolbarEnabled(true).
 */
public class BackTitlePage extends BaseView implements View.OnClickListener, ResourceToolbarContract.View2 {
    private ImageView backImage;
    private LinearLayout centerLayout;
    private TextView titleText;
    private ImageView centerImage;
    private ResourceToolbarContract.Presenter presenter;

    private BackTitlePage(View contentView) {
        super(contentView);
        onCreateView();
    }

    public static BackTitlePage create(View view) {
        return new BackTitlePage(view);
    }

    public void attachPresenter(ResourceToolbarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setToolbarTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setToolbarEnabled(boolean enable) {
        // Disabling also resets the title to the control-center label, overwriting any earlier
        // setToolbarTitle.
        if (enable) {
            centerLayout.setEnabled(true);
            centerImage.setVisibility(View.VISIBLE);
        } else {
            centerLayout.setEnabled(false);
            titleText.setText(R.string.os_hcm_ControlCenter);
            centerImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        centerLayout.setEnabled(false);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.title_left_back_image);
        centerLayout = (LinearLayout) findViewById(R.id.title_center_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        centerImage = (ImageView) findViewById(R.id.title_center_image);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_back_image) {
            presenter.onToolbarShow();
        } else if (id == R.id.title_center_layout) {
            presenter.onToolbarHide();
        }
    }

    @Override
    public void setPresenter(ResourceToolbarContract.Presenter presenter) {
        attachPresenter(presenter);
    }
}
