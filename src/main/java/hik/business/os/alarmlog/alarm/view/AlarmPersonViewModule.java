package hik.business.os.alarmlog.alarm.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceMatch;
import hik.business.os.HikcentralMobile.core.model.interfaces.NameValuePair;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmPersonControl;
import hik.business.os.alarmlog.alarm.view.interfaces.IAlarmPersonControl;

import java.util.List;

/**
 * description: 事件信息在拉框人脸的ViewModule
 */
public class AlarmPersonViewModule extends BaseView {
    private IAlarmPersonControl mControl;          //  mvp中p（中开展业务逻辑的地方）
    private LinearLayout mPersonInfoLayout;        // 弹出人员信息的整体layout
    private TextView mName;                        //  显示的人体姓名
    private TextView mId;                          //  人员证件ID
    private TextView mContact;                     // 联系方式
    private ImageView mPersonImage;                // 人员照片
    private AlarmEvent mAlarm;
    private PersonInfo mPerson;
    private RelativeLayout mRateLayout;
    private TextView mRate;
    private TextView mNOInfoLayout;
    private LinearLayout mCustomInfoLayout;

    /**
     * 初始化
     *
     * @param rootView rootView
     * @return 实例
     */
    public static AlarmPersonViewModule newInstance(View rootView) {
        // onCreateView must run before the instance is returned, since every setter below uses the
        // views and control it sets up.
        AlarmPersonViewModule alarmPersonViewModule = new AlarmPersonViewModule(rootView);
        alarmPersonViewModule.onCreateView();
        return alarmPersonViewModule;
    }

    private AlarmPersonViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        mPersonInfoLayout = getRootView().findViewById(R.id.alarm_detail_person_information_layout);
        mName = getRootView().findViewById(R.id.alarm_detail_person_text);
        mId = getRootView().findViewById(R.id.alarm_detail_perosn_code_text);
        mContact = getRootView().findViewById(R.id.alarm_detail_contact_text);
        mPersonImage = getRootView().findViewById(R.id.alarm_detail_person_image);
        mRateLayout = getRootView().findViewById(R.id.alarm_detail_rate_layout);
        mRate = getRootView().findViewById(R.id.alarm_detail_rate_text);
        mNOInfoLayout = getRootView().findViewById(R.id.alarm_detail_not_add_to_platform_layout);
        mCustomInfoLayout = getRootView().findViewById(R.id.alarm_detail_person_custom_information_layout);
    }

    @Override
    protected void initData() {
        // The control is created once; a second initData keeps the existing one.
        if (mControl == null) {
            mControl = new AlarmPersonControl(this);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Assumes initData has run; mControl is not null-checked here.
     */
    public void onDestroy() {
        mControl.onDestroy();
    }

    /**
     * 给人员添加照片
     */
    public void setBitmap(Bitmap bitmap, PersonInfo personInfo) {
        // Only applies the image if it still belongs to the person shown now, so a late load for
        // an earlier alarm cannot overwrite the current photo.
        if (personInfo == mPerson) {
            mPersonImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 添加人员的自定义信息
     */
    public void setCustomInfo(List<NameValuePair> custom) {
        // Rows are rebuilt from scratch each time, so repeated calls do not stack duplicates.
        mCustomInfoLayout.removeAllViews();
        for (int i = 0; i < custom.size(); i++) {
            View layout = View.inflate(getContext(), R.layout.os_hcm_item_alarm_detail_custom_info_layout, null);
            TextView titleTextView = layout.findViewById(R.id.alarm_detail_custom_info_title);
            TextView textView = layout.findViewById(R.id.alarm_detail_custom_info_text);
            NameValuePair nameValuePair = custom.get(i);
            titleTextView.setText(nameValuePair.getName());
            textView.setText(nameValuePair.getValue());
            // A freshly inflated view with a null root has no parent, so this check passes in
            // practice; if it ever failed, the remaining rows would be skipped.
            if (layout.getParent() != null) {
                return;
            }
            // Each row is full width and 36dp tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dipToPx(getContext(), 36));
            mCustomInfoLayout.addView(layout, layoutParams);
        }
    }

    /**
     * 人员自定义信息布局是否可见
     *
     * @param visible visible
     */
    public void setCustomInfoLayoutVisible(boolean visible) {
        mCustomInfoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * setData
     *
     * @param alarm alarm
     */
    public void setData(AlarmEvent alarm) {
        // Order matters: the placeholder image is set before any early return, so an alarm without
        // a match never shows the previous person's photo.
        mAlarm = alarm;
        // The similarity row only appears for face device sources.
        if (mAlarm.getEventSourceType2() == EVENT_SOURCE_TYPE.EVENT_SOURCE_FACEDEV) {
            mRateLayout.setVisibility(View.VISIBLE);
        } else {
            mRateLayout.setVisibility(View.GONE);
        }
        mPersonImage.setImageResource(R.mipmap.os_hcm_personbg_alarm);
        FaceMatch faceMatch = mAlarm.getFaceInfo();
        LogUtil.log("电话", "-------------------alarmPersonInfo------------");
        // No face match: show the hint, hide custom info and stop; mPerson keeps its old value.
        if (faceMatch == null) {
            mNOInfoLayout.setVisibility(View.VISIBLE);
            setCustomInfoLayoutVisible(false);
            return;
        }
        mNOInfoLayout.setVisibility(View.GONE);
        mPerson = faceMatch.getPerson2();
        // A match without a person shows the hint, but the custom info visibility is left as it
        // was.
        if (mPerson == null) {
            mNOInfoLayout.setVisibility(View.VISIBLE);
            return;
        }
        mNOInfoLayout.setVisibility(View.GONE);
        // The image is requested before the text is filled; the result comes back through
        // setBitmap and is matched against mPerson.
        mControl.requestPersonImage(mPerson);
        mName.setText(mPerson.getFullName());
        mId.setText(mPerson.getPersonCode());
        mContact.setText(mPerson.getPhoneNum());
        int rate = faceMatch.getSimilarity();
        // A negative similarity leaves the previous rate text in place; for example, 87 shows as
        // "87%".
        if (rate >= 0) {
            String rateStr = String.valueOf(rate) + "%";
            mRate.setText(rateStr);
        }
        List<NameValuePair> custom = mPerson.getCustomAttributes();
        if (custom != null && custom.size() > 0) {
            setCustomInfoLayoutVisible(true);
            setCustomInfo(mPerson.getCustomAttributes());
        } else {
            setCustomInfoLayoutVisible(false);
        }
        if (mControl != null) {
            mControl.requestPersonDetail(faceMatch);
        }
    }

    /**
     * visible
     *
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        mPersonInfoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the text from mPerson after detail data arrives; needs setData to have set a
     * person first.
     */
    public void updatePersonInfo() {
        mName.setText(mPerson.getFullName());
        mId.setText(mPerson.getPersonCode());
        mContact.setText(mPerson.getPhoneNum());
    }
}
