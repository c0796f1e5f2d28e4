package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateAnnualContract;

public class DateAnnualViewModule extends BaseView implements View.OnClickListener, DateAnnualContract.IDateAnnualViewModule {

    private FrameLayout dateAnnualLayout;
    private ImageView dateAnnualMinusImage;
    private ImageView dateAnnualAddImage;
    private TextView dateAnnualTextView;
    private int mYear;
    private DateAnnualContract.IDateAnnualControl mIDateAnnualControl;


    private DateAnnualViewModule(Context context, View view) {
        super(context,view);
    }

    public static DateAnnualViewModule newInstance(Context context, View view) {
        DateAnnualViewModule dateAnnualViewModule = new DateAnnualViewModule(context, view);
        dateAnnualViewModule.onCreateView();
        return dateAnnualViewModule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        dateAnnualMinusImage.setOnClickListener(this);
        dateAnnualAddImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        //找到布局
        dateAnnualLayout = (FrameLayout) getRootView().findViewById(R.id.date_annual_framelayout);
        dateAnnualMinusImage = (ImageView) getRootView().findViewById(R.id.date_annual_minus_image);
        dateAnnualAddImage = (ImageView) getRootView().findViewById(R.id.date_annual_add_image);
        dateAnnualTextView = (TextView) getRootView().findViewById(R.id.date_annual_text);
        // The add button starts disabled, and the control enables it through setAddBtnEnable.
        dateAnnualAddImage.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v == dateAnnualAddImage) {
            mIDateAnnualControl.addYear();
        } else if (v == dateAnnualMinusImage) {
            mIDateAnnualControl.reduceYear();
        }
    }


    @Override
    public void setIDateAnnualControl(DateAnnualContract.IDateAnnualControl iDateAnnualControl) {
        mIDateAnnualControl = iDateAnnualControl;
    }

    @Override
    public void setAddBtnEnable(boolean enable) {
        dateAnnualAddImage.setEnabled(enable);
        // The enabled state uses the normal icon and the disabled state uses the dimmed icon.
        if (enable){
            dateAnnualAddImage.setImageResource(R.mipmap.os_hcm_date_add_n);
        }else {
            dateAnnualAddImage.setImageResource(R.mipmap.os_hcm_date_add);
        }
    }


    @Override
    public void hideAnnualLayout() {
        dateAnnualLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAnnualLayout() {
        // The control fills in the year details before the layout is shown.
        mIDateAnnualControl.setTimeDetail();
        dateAnnualLayout.setVisibility(View.VISIBLE);
    }



    @Override
    public void setYear(int year) {
        // The year is cached so getYear returns what is displayed, without parsing the text.
        this.mYear = year;
        dateAnnualTextView.setText(String.valueOf(year));
    }

    @Override
    public int getYear() {
        return mYear;
    }
}
