package hik.business.os.HikcentralMobile.me.timetype;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.common.os.hikcentral.widget.AlphaImageButton;

/**
 * Screen for choosing whether times are shown in device or client time; the choice is stored in
 * AppPreferences and reported to a static listener.
 */
public class RequestTimeTypeActivity extends BaseActivity implements View.OnClickListener {
    private AlphaImageButton backButton;
    private TextView titleText;

    private RelativeLayout deviceLayout;
    private ImageView deviceImage;
    private RelativeLayout clientLayout;
    private ImageView clientImage;
    private TextView descriptionText;

    private REQUEST_TIME_TYPE timeType;
    /**
     * Static, so a listener set before this activity starts is still seen here; it stays set until
     * replaced.
     */
    private static TimeTypeListener timeTypeListener;

    public static void setTimeTypeListener(TimeTypeListener listener) {
        timeTypeListener = listener;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_setting_time_type_activity;
    }

    @Override
    protected void initData(Bundle bundle) {
        titleText.setText(getString(R.string.os_hcm_TimeZoneSetting));
        // Only the stored CLIENT value selects client; any other stored value shows the device
        // option as selected.
        if (AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            deviceImage.setVisibility(View.GONE);
            clientImage.setVisibility(View.VISIBLE);
        } else {
            deviceImage.setVisibility(View.VISIBLE);
            clientImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        deviceLayout.setOnClickListener(this);
        clientLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backButton = (AlphaImageButton) getRootView().findViewById(R.id.title_back_btn);
        titleText = (TextView) getRootView().findViewById(R.id.title_name_tv);
        deviceLayout = (RelativeLayout) getRootView().findViewById(R.id.setting_time_type_device_layout);
        deviceImage = (ImageView) getRootView().findViewById(R.id.setting_time_type_device_image);
        clientLayout = (RelativeLayout) getRootView().findViewById(R.id.setting_time_type_client_layout);
        clientImage = (ImageView) getRootView().findViewById(R.id.setting_time_type_client_image);
        descriptionText = (TextView) getRootView().findViewById(R.id.setting_time_description);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == deviceLayout) {
            // The preference is written before the listener is told, so a listener reading
            // AppPreferences sees the new value.
            timeType = REQUEST_TIME_TYPE.DEVICE;
            AppPreferences.getInstance().setTimeZones(timeType.getValue());
            deviceImage.setVisibility(View.VISIBLE);
            clientImage.setVisibility(View.GONE);
            // With no listener registered the choice is still saved and shown; only the callback
            // is skipped.
            if (timeTypeListener == null) {
                return;
            }
            timeTypeListener.onTimeTypeChanged(timeType);
        } else if (view == clientLayout) {
            timeType = REQUEST_TIME_TYPE.CLIENT;
            AppPreferences.getInstance().setTimeZones(timeType.getValue());
            deviceImage.setVisibility(View.GONE);
            clientImage.setVisibility(View.VISIBLE);
            if (timeTypeListener == null) {
                return;
            }
            timeTypeListener.onTimeTypeChanged(timeType);
        }
    }

    public interface TimeTypeListener{
        void onTimeTypeChanged(REQUEST_TIME_TYPE timeType);
    }
}
