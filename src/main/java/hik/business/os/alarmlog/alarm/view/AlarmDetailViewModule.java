package hik.business.os.alarmlog.alarm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.contract.AlarmDetailContract;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;

import java.util.ArrayList;

/**
 * Detail screen for one alarm: owns the video, picture, person, information and custom-event
 * sub-modules and forwards button taps to the presenter.
 */
public class AlarmDetailViewModule extends BaseView implements View.OnClickListener, AlarmDetailContract.IView {

    private AlarmDetailContract.IPresenter mControl;

    private AlarmVideoViewModule mAlarmVideoViewModule;

    private AlarmPictureViewModule mAlarmPictureViewModule;

    private AlarmPersonViewModule mAlarmPersonViewModule;

    private AlarmInformationViewModule mAlarmInformationViewModule;

    private AlarmCustomEventViewModule mAlarmCustomEventViewModule;

    private TextView mAlarmNameText;

    private Button mBackButton;

    private ImageView mEventTriggerButton;

    private ImageView mLastButton;

    private ImageView mNextButton;

    private TextView mMarkView;

    private TextView mAcknowledgeView;

    private LinearLayout mShortVideoLayout;

    private ImageView mPlayShortImageView;

    private AlarmEvent mAlarm;

    private AlarmDetailViewModule(View rootView) {
        super(rootView);
    }

    public static AlarmDetailViewModule newInstance(View rootView) {
        AlarmDetailViewModule module = new AlarmDetailViewModule(rootView);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initData() {
        // Acknowledge is shown only when the connected server supports ALARM_AFFIRM.
        if (!Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)) {
            //平台不支持处理报警时隐藏处理按钮
            mAcknowledgeView.setVisibility(View.GONE);
        } else {
            mAcknowledgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mBackButton.setOnClickListener(this);
        mEventTriggerButton.setOnClickListener(this);
        mLastButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        mMarkView.setOnClickListener(this);
        mAcknowledgeView.setOnClickListener(this);
        // The trigger callback checks both the presenter and the label for null, but the page
        // request assumes setPresenter has already been called.
        mAlarmCustomEventViewModule.setListener(new AlarmCustomEventViewModule.RequestEventListener() {
            @Override
            public void onRequestEventListener(PAGE_SERIAL serial) {
                mControl.requestEventList(serial);
            }

            @Override
            public void onTriggerEventListener(LabelInfo labelInfo) {
                if (mControl != null && labelInfo != null) {
                    mControl.triggerEvent(labelInfo);
                }
            }
        });
        mPlayShortImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mAlarmVideoViewModule = AlarmVideoViewModule.newInstance(getRootView());
        mAlarmPictureViewModule = AlarmPictureViewModule.newInstance(getRootView());
        mAlarmPersonViewModule = AlarmPersonViewModule.newInstance(getRootView());
        mAlarmInformationViewModule = AlarmInformationViewModule.newInstance(getRootView());
        mAlarmCustomEventViewModule = AlarmCustomEventViewModule.newInstance(getRootView());
        mAlarmNameText = (TextView) getRootView().findViewById(R.id.alarm_detail_name_text_view);
        mBackButton = (Button) getRootView().findViewById(R.id.alarm_detail_back_button);
        // In right-to-left layouts the mirrored icon goes on the right side of the button,
        // otherwise the normal icon goes on the left.
        if (ListUtils.isRtl(getContext())) {

            //针对RTL语言背景左右反转
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.os_hcm_rtl_back_n);
            // setCompoundDrawables draws nothing unless bounds are set, so bounds are taken from
            // the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBackButton.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.os_hcm_back_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBackButton.setCompoundDrawables(drawable, null, null, null);
        }
        mEventTriggerButton = (ImageView) getRootView().findViewById(R.id.alarm_detail_custom_trigger_button);
        mLastButton = (ImageView) getRootView().findViewById(R.id.alarm_detail_last_button);
        mNextButton = (ImageView) getRootView().findViewById(R.id.alarm_detail_next_button);
        mMarkView = findViewById(R.id.alarm_detail_mark);
        mAcknowledgeView = findViewById(R.id.alarm_detail_acknowledge);
        mShortVideoLayout = findViewById(R.id.alarmlog_detail_shortvideo_layout);
        mPlayShortImageView = findViewById(R.id.alarmlog_detail_shortvideo_play_image);
    }


    @Override
    public AlarmInformationViewModule getAlarmInfoViewModule() {
        return mAlarmInformationViewModule;
    }

    @Override
    public AlarmPictureViewModule getAlarmPictureViewModule() {
        return mAlarmPictureViewModule;
    }

    @Override
    public AlarmVideoViewModule getAlarmVideoViewModule() {
        return mAlarmVideoViewModule;
    }


    @Override
    public void setNextEnable(boolean isEnable) {
        mNextButton.setEnabled(isEnable);
    }

    @Override
    public void setLastEnable(boolean isEnable) {
        mLastButton.setEnabled(isEnable);
    }

    /**
     * Every update below reads mAlarm, so it must be set before they or any show* method run.
     */
    @Override
    public void setAlarm(AlarmEvent alarm) {
        this.mAlarm = alarm;
        updateAlarmName();
        updateAlarmMarkStatus();
        updateAlarmAcknowledgeStatus();
    }

    @Override
    public void requestRequestEventComplete() {
        mAlarmCustomEventViewModule.requestComplete();
    }

    /**
     * Once the alarm is read, Acknowledge is disabled and greyed and the information panel
     * refreshes its acknowledge part; unread alarms keep it enabled in white.
     */
    @Override
    public void updateAlarmAcknowledgeStatus() {
        if (mAlarm.isRead()) {
            mAcknowledgeView.setEnabled(false);
            mAcknowledgeView.setTextColor(Color.parseColor("#CCCCCC"));
            mAlarmInformationViewModule.updateAcknowledgeView();
        } else {
            mAcknowledgeView.setEnabled(true);
            mAcknowledgeView.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void updateAlarmMarkStatus() {

        // The mark button reflects isAffirmed2: selected with accent text when true, plain black
        // text otherwise.
        boolean isAffirmed = mAlarm.isAffirmed2();

        if (isAffirmed) {
            mMarkView.setSelected(true);
            mMarkView.setText(getContext().getResources().getString(R.string.os_hcm_Marked));
            mMarkView.setTextColor(getContext().getResources().getColor(R.color.accent_color));

        } else {
            mMarkView.setSelected(false);
            mMarkView.setText(getContext().getResources().getString(R.string.os_hcm_Mark));
            mMarkView.setTextColor(getContext().getResources().getColor(R.color.black_000000));
        }


    }

    @Override
    public void showShortVideoView(boolean isShow) {
        mShortVideoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Data is loaded only when the module becomes visible; hiding leaves its previous content in
     * place.
     */
    @Override
    public void showAlarmVideoViewModule(boolean isVisible) {
        mAlarmVideoViewModule.setVisible(isVisible);
        if (isVisible) {
            mAlarmVideoViewModule.setData(mAlarm);
        }
    }

    @Override
    public void showAlarmPictureViewModule(boolean isVisible) {
        mAlarmPictureViewModule.setVisible(isVisible);
        if (isVisible) {
            mAlarmPictureViewModule.setAlarm(mAlarm);
        }
    }

    @Override
    public void showAlarmPersonViewModule(boolean isVisible) {
        mAlarmPersonViewModule.setVisible(isVisible);
        if (isVisible) {
            mAlarmPersonViewModule.setData(mAlarm);
        }
    }

    /**
     * Unlike the other panels, information data is set whether or not it is shown.
     */
    @Override
    public void showAlarmInformationViewModule(boolean isVisible) {
        mAlarmInformationViewModule.setVisible(isVisible);
        mAlarmInformationViewModule.setData(mAlarm);
    }

    @Override
    public void showTriggerEventButton(boolean isShow) {
        mEventTriggerButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCustomEventViewModule(boolean isVisible) {
        mAlarmCustomEventViewModule.setVisible(isVisible);
    }

    @Override
    public void setPresenter(AlarmDetailContract.IPresenter presenter) {
        mControl = presenter;
    }

    private void updateAlarmName() {
        mAlarmNameText.setText(mAlarm.getAlarmId());
    }


    /**
     * Next and previous taps are logged to analytics before navigation; the trigger button opens
     * the sheet and starts a fresh first-page request.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.alarm_detail_back_button) {
            mControl.finish();
        } else if (id == R.id.alarm_detail_custom_trigger_button) {
            mAlarmCustomEventViewModule.setVisible(true);
            mControl.requestEventList(PAGE_SERIAL.PAGE_FIRST);
        } else if (id == R.id.alarm_detail_next_button) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_DETAILNEXTALARM);
            mControl.toNext();
        } else if (id == R.id.alarm_detail_last_button) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_DETAILLASTALARM);
            mControl.toLast();
        } else if (id == R.id.alarm_detail_mark) {
            mControl.mark(mAlarm);
        } else if (id == R.id.alarm_detail_acknowledge) {
            mControl.jumpToAcknowledgeView();
        } else if (id == R.id.alarmlog_detail_shortvideo_play_image) {
            mControl.gotoShortVideo();
        }
    }

    @Override
    public void setEventList(ArrayList<LabelInfo> customEvents) {
        if (mAlarmCustomEventViewModule != null) {
            mAlarmCustomEventViewModule.setData(customEvents);
        }
    }

    /**
     * Only the picture and person modules are released here.
     */
    @Override
    public void onDestroy() {
        if (mAlarmPictureViewModule != null) {
            mAlarmPictureViewModule.onDestroy();
        }
        if (mAlarmPersonViewModule != null) {
            mAlarmPersonViewModule.onDestroy();
        }
    }

}
