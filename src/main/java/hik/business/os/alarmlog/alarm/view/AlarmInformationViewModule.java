package hik.business.os.alarmlog.alarm.view;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleDetail;
import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmInformationControl;
import hik.business.os.alarmlog.alarm.view.interfaces.AlarmWebViewCBImpl;
import hik.business.os.alarmlog.common.business.model.enums.AlarmClientType;
import hik.business.os.alarmlog.common.business.webview.BaseJSInterface;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.common.utils.AlarmTypeTransfer;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmVehicleInfo;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

public class AlarmInformationViewModule extends BaseView {

    private static final String ALARM_TYPE_10020 = "AlarmType8";
    private static final String ALARM_TYPE_10021 = "AlarmType9";
    private static final String ALARM_TYPE_10024 = "AlarmType12";
    private static final String ALARM_TYPE_10025 = "AlarmType13";
    private static final String ALARM_TYPE_10035 = "AlarmType335";
    private static final String ALARM_TYPE_53009 = "AlarmType336";
    private static final int EVENT_SOURCE_OPTIMUSTHIRDSYSTEM = 30;
    private static final int TARGET_TYPE_ALL = 0;
    private static final int TARGET_TYPE_PEOPLE = 1;
    private static final int TARGET_TYPE_CAR = 2;

    private AlarmInformationControl mControl;

    private AlarmInformationViewModule(View rootView) {
        super(rootView);
    }

    private TextView mNameText;
    private TextView mTimeText;
    private TextView mServerTimeText;

    private TextView mAlterInfo1;
    private TextView mAlterInfo1Text;
    private TextView mAlterInfo2;
    private TextView mAlterInfo2Text;

    private TextView mTriggerEventText;

    private LinearLayout mAlterInfoLayout1;
    private LinearLayout mAlterInfoLayout2;
    private LinearLayout mAlarmInformationLayout;

    private TextView mTargetTypeText;
    private LinearLayout mTargetTypeLinearLayout;

    private View mAlarmQueueContainer;
    private TextView mQueueName;
    private View mAlarmTemperContainer;
    private LinearLayout mAlarmTemperContainerPreset;
    private LinearLayout mAlarmTemperContainerTemperatureMeasure;
    private LinearLayout mAlarmTemperContainerTemperature;
    private TextView mPresetText;
    private TextView mTemperMeasure;
    private TextView mTemper;

    private View mVehicleBrandLayout;
    private TextView mVehicleBrandText;

    private View mDefendTypeContainer;
    private TextView mDefendType;

    private View mCarInfoContainer;
    private LinearLayout mCarInfoContainerPlatNum;
    private LinearLayout mCarInfoContainerOwnerLayout;
    private LinearLayout mCarInfoContainerPhoneLayout;
    private TextView mCarNum;
    private TextView mCarOwn;
    private TextView mCarPhone;
    private View mVehicleTypeLayout;
    private TextView mVehicleTypeText;
    private View mVehicleSpeedLayout;
    private TextView mVehicleSpeed;
    private View mVehicleColorLayout;
    private TextView mVehicleColorText;
    private View mDrivingDirectionLayout;
    private TextView mDrivingDirectionText;
    private View mVehicleCountryLayout;
    private TextView mVehicleCountryText;

    private TextView mManufacturerText;
    private LinearLayout mManufacturerLayout;


    private View mAlarmMapContainer;
    private WebView mWeb;

    private View mAlarmAcknowledgeConatiner;
    private TextView mAlarmHandleBy;
    private TextView mAlarmPriority;
    private TextView mAlarmCategory;
    private TextView mAlarmRemark;
    private LinearLayout mAlarmAcknowledgeConatinerAcknowledgeBySub;
    private LinearLayout mAlarmAcknowledgeConatinerAlarmPriority;
    private LinearLayout mAlarmAcknowledgeConatinerAlarmCategory;
    private LinearLayout mAlarmAcknowledgeConatinerAlarmRemark;

    private View mAlarmVCAInfo;
    private TextView mAlarmVCAInfoText;

    private LinearLayout mAlarmPersonNumberLinearLayout;
    private TextView mAlarmPersonNumberText; // 告警源人数

    private LinearLayout mPersonnelThresholdLinearLayout;
    private TextView mPersonnelThresholdText; // 告警联动预置点人数

    private AlarmEvent mAlarm;


    public static AlarmInformationViewModule newInstance(View rootView) {
        AlarmInformationViewModule alarmInformationViewModule = new AlarmInformationViewModule(rootView);
        alarmInformationViewModule.onCreateView();
        return alarmInformationViewModule;
    }

    @Override
    protected void initView() {
        mAlarmInformationLayout = getRootView().findViewById(R.id.alarm_detail_information_layout);
        mNameText = getRootView().findViewById(R.id.alarm_detail_alarm_resource_name_text);
        mTimeText = getRootView().findViewById(R.id.alarm_detail_alarm_time_text);
        mServerTimeText = getRootView().findViewById(R.id.alarm_detail_server_time_text);
        mTriggerEventText = getRootView().findViewById(R.id.alarm_detail_triggering_event_text);
        mTargetTypeLinearLayout = getRootView().findViewById(R.id.alarm_detail_target_type_ll);
        mTargetTypeText = getRootView().findViewById(R.id.alarm_detail_target_type_text);

        mAlterInfoLayout1 = getRootView().findViewById(R.id.alarm_detail_alter_information_1_layout);
        mAlterInfoLayout2 = getRootView().findViewById(R.id.alarm_detail_alter_information_2_layout);
        mAlterInfo1 = getRootView().findViewById(R.id.alarm_detail_alter_information_1);
        mAlterInfo2 = getRootView().findViewById(R.id.alarm_detail_alter_information_2);

        mAlterInfo1Text = getRootView().findViewById(R.id.alarm_detail_alter_information_text_1);
        mAlterInfo2Text = getRootView().findViewById(R.id.alarm_detail_alter_information_text_2);

        // acknowledge
        mAlarmAcknowledgeConatiner = getRootView().findViewById(R.id.alarm_acknowledge_container);
        mAlarmAcknowledgeConatinerAcknowledgeBySub = getRootView()
                                                             .findViewById(R.id.alarm_detail_acknowledge_by_sub_layout);
        mAlarmAcknowledgeConatinerAlarmPriority = getRootView()
                                                          .findViewById(R.id.alarm_detail_alarm_priority_layout);
        mAlarmAcknowledgeConatinerAlarmCategory = getRootView()
                                                          .findViewById(R.id.alarm_detail_alarm_category_layout);
        mAlarmAcknowledgeConatinerAlarmRemark = getRootView().findViewById(R.id.alarm_detail_alarm_remark_layout);
        mAlarmAcknowledgeConatiner.setVisibility(View.GONE);
        mAlarmHandleBy = getRootView().findViewById(R.id.alarm_detail_handle_by);
        mAlarmPriority = getRootView().findViewById(R.id.alarm_detail_alarm_priority_text);
        mAlarmCategory = findViewById(R.id.alarm_detail_alarm_category_text);
        mAlarmRemark = findViewById(R.id.alarm_detail_remark_text);

        mAlarmVCAInfo = getRootView().findViewById(R.id.alarm_detail_vca_rule_container);
        mAlarmVCAInfoText = getRootView().findViewById(R.id.alarm_detail_vca_rule_text);

        // 队列
        mAlarmQueueContainer = findViewById(R.id.alarm_queue_container);
        mQueueName = findViewById(R.id.alarm_detail_queue_event_text);

        // 温度
        mAlarmTemperContainer = findViewById(R.id.alarm_detail_temperture_container);
        mAlarmTemperContainerPreset = findViewById(R.id.alarm_detail_preset_layout);
        mAlarmTemperContainerTemperatureMeasure = findViewById(R.id.alarm_detail_temperature_measure_layout);
        mAlarmTemperContainerTemperature = findViewById(R.id.alarm_detail_temperature_layout);
        mPresetText = findViewById(R.id.alarm_detail_preset_text);
        mTemperMeasure = findViewById(R.id.alarm_detail_alarm_temperature_measure_text);
        mTemper = findViewById(R.id.alarm_detail_temperature_text);

        // 车牌
        mCarInfoContainer = findViewById(R.id.alarm_detail_car_container);
        mCarInfoContainerPlatNum = findViewById(R.id.alarm_detail_plate_num_layout);
        mCarInfoContainerOwnerLayout = findViewById(R.id.alarm_detail_owner_layout);
        mCarInfoContainerPhoneLayout = findViewById(R.id.alarm_detail_phone_layout);
        mCarOwn = findViewById(R.id.alarm_detail_alarm_car_own_text);
        mCarPhone = findViewById(R.id.alarm_detail_car_telephone_text);
        mCarNum = findViewById(R.id.alarm_detail_license_text);

        // 防区报警
        mDefendTypeContainer = findViewById(R.id.alarm_detail_defend_type_container);
        mDefendType = findViewById(R.id.alarm_detail_defend_type_text);

        // 关联地图
        mAlarmMapContainer = findViewById(R.id.alarm_detail_relative_map_container);
        mWeb = findViewById(R.id.relatvie_map_webview);
        mVehicleTypeLayout = findViewById(R.id.alarm_detail_vehicle_type_layout);
        mVehicleTypeText = findViewById(R.id.alarm_detail_vehicle_type_text);
        mVehicleBrandLayout = findViewById(R.id.alarm_detail_vehicle_brand_layout);
        mVehicleBrandText = findViewById(R.id.alarm_detail_vehicle_brand_text);
        mVehicleSpeedLayout = findViewById(R.id.vehicle_speed_layout);
        mVehicleSpeed = findViewById(R.id.alarm_detail_vehicle_speed_text);
        mVehicleColorLayout = findViewById(R.id.alarm_detail_vehicle_color_layout);
        mVehicleColorText = findViewById(R.id.alarm_detail_vehicle_color_text);
        mDrivingDirectionLayout = findViewById(R.id.alarm_detail_driving_direction_layout);
        mDrivingDirectionText = findViewById(R.id.alarm_detail_driving_direction_text);
        mVehicleCountryLayout = findViewById(R.id.alarm_detail_vehicle_country_layout);
        mVehicleCountryText = findViewById(R.id.alarm_detail_vehicle_country_text);


        // 人数
        mAlarmPersonNumberLinearLayout = findViewById(R.id.alarm_person_count_ll);
        mAlarmPersonNumberText = findViewById(R.id.alarm_person_count_text);
        mPersonnelThresholdLinearLayout = findViewById(R.id.alarm_personnel_threshold_ll);
        mPersonnelThresholdText = findViewById(R.id.alarm_personnel_threshold_text);

        // 厂商
        mManufacturerText = getRootView().findViewById(R.id.alarm_detail_manufacture_text);
        mManufacturerLayout = getRootView().findViewById(R.id.manufacture_layout);
    }

    @Override
    protected void initData() {
        // setData is what sets the alarm, so this does nothing until setData has been called.
        if (mAlarm == null) {
            return;
        }
        setAlterInfo();
    }

    @Override
    protected void initListener() {
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Scripts from the JS bridge run through evaluateJavascript on API 19 and later, and
        // through loadUrl on older versions. The result is ignored either way.
        BaseJSInterface baseJSInterface = new BaseJSInterface(new AlarmWebViewCBImpl() {
            @Override
            public void executeJavascript(String script) {
                if (Build.VERSION.SDK_INT >= 19) {
                    mWeb.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                        }
                    });
                } else {
                    mWeb.loadUrl(script);
                }
            }
        });
        // Exposes the bridge to page scripts under the name "mobileinterface", and the map page
        // must use that same name.
        mWeb.addJavascriptInterface(baseJSInterface, "mobileinterface");
    }

    public void setControl(AlarmInformationControl control) {
        mControl = control;
    }


    /**
     * Fills the panel from one alarm. The order matters: the category rows are reset and filled
     * first, then the alter info, the acknowledge rows and the map, and updateContainerColor runs
     * last because it reads the visibility those steps leave behind. The alarm must not be null,
     * since its fields are read straight away.
     */
    public void setData(AlarmEvent alarm) {

        mAlarm = alarm;

        mNameText.setText(alarm.getSourceName());

        // With DSQ support, a UTC offset suffix may be added to both time texts, but only when the
        // time-offset preference is on. The alarm is cast to IOSAlarmLogEntity here, so any other
        // AlarmEvent implementation fails at this point. The first text uses the default offset
        // derived from the occur timestamp, and the second uses the offset stored with the occur
        // time.
        if(Server.isFunctionSupported(Server.Function.DSQ)) {
            mTimeText.setText(alarm.getAlarmDescription() +
                    (AppPreferences.getInstance().isTimeOffsetOpening() ?
                            DateUtils.formatUtcOffset(DateUtils.getTimeZoneOffset(((IOSAlarmLogEntity) alarm).getOccurTime()
                                    .timeStamp)) : ""));
            mServerTimeText.setText(alarm.getAlarmTitle() +
                    (AppPreferences.getInstance().isTimeOffsetOpening() ?
                            DateUtils.formatUtcOffset(((IOSAlarmLogEntity) alarm).getOccurTime().timeOffset) : ""));
        }else {
            mTimeText.setText(alarm.getAlarmDescription());
            mServerTimeText.setText(alarm.getAlarmTitle());
        }


        String alarmType;
        // For third-party system sources, the trigger event name and the manufacturer row come
        // from the alarm itself. All other sources map the alarm level to a type name and hide the
        // manufacturer row.
        if (alarm.getEventSourceType2().getValue() == EVENT_SOURCE_TYPE.EVENT_SOURCE_OPTIMUSTHIRDSYSTEM.getValue()) {
            alarmType = alarm.getTriggerEventName();
            String manufacturerType = alarm.getManufacturerName();
            mManufacturerLayout.setVisibility(View.VISIBLE);
            mManufacturerText.setText(manufacturerType);
        } else {
            mManufacturerLayout.setVisibility(View.GONE);
            alarmType = AlarmTypeTransfer.alarmType(alarm.getAlarmLevel());
        }
        // A null or empty type name shows as an empty string instead of the text "null".
        mTriggerEventText.setText(TextUtils.isEmpty(alarmType) ? "" : alarmType);
        // The target-type row is used only when the server type is 2. For that server type, it is
        // shown for the five mobile type keys listed below and hidden for all others.
        if(OSBServer.getServerType() == 2) {
            switch (AlarmTypeTransfer.getAlarmTypeMobileKey(alarm.getAlarmLevel())) {
                case ALARM_TYPE_10020:
                case ALARM_TYPE_10021:
                case ALARM_TYPE_10024:
                case ALARM_TYPE_10025:
                case ALARM_TYPE_10035:
                    mTargetTypeLinearLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTargetTypeLinearLayout.setVisibility(View.GONE);
            }

            // The target type is read from the alarm status. 2 means car and 1 means people. 0 and
            // any unknown value both show "all".
            int targetType = alarm.getAlarmStatus();
            switch (targetType) {
                case TARGET_TYPE_CAR:
                    mTargetTypeText.setText(getString(R.string.os_hcm_TargetTypeCar));
                    break;
                case TARGET_TYPE_PEOPLE:
                    mTargetTypeText.setText(getString(R.string.os_hcm_TargetTypePeople));
                    break;
                case TARGET_TYPE_ALL:
                    mTargetTypeText.setText(getString(R.string.os_hcm_TargetTypeAll));
                    break;
                default:
                    mTargetTypeText.setText(getString(R.string.os_hcm_TargetTypeAll));
            }
        }else {
            mTargetTypeLinearLayout.setVisibility(View.GONE);
        }

        updateAlarmCategory();
        // Hides the alter rows before setAlterInfo runs, so a user-source alarm shows them again
        // and any other source leaves them hidden.
        showAlterInfo(false);
        setAlterInfo();
        updateAcknowledgeView();
        showAlarmRelativeMap();
        updateContainerColor();
    }

    /**
     * Resets the category containers, then shows only the one that matches the alarm level. Levels
     * that are not listed leave every category container hidden.
     */
    private void updateAlarmCategory() {
        initCategoryView();

        int alarmType = mAlarm.getAlarmLevel();

        switch (alarmType) {
            // 智能的事件类型
            case 10016:
            case 10100:
            case 10101:
            case 10102:
            case 10103:
            case 10104:
            case 10105:
            case 10106:
            case 10107:
            case 10108:
            case 10109:
                showVcaInfo();
                break;
            case 10610:
            case 10611:
                showQueueView();
                break;
            case 40002:
                showPersonnelThresholdPre();
                break;
            case 10033:
            case 10034:
                showTemperView();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every category container and the speed row. Without this reset, a view filled by an
     * earlier setData call would keep showing rows that belonged to the previous alarm.
     */
    private void initCategoryView(){
        mDefendTypeContainer.setVisibility(View.GONE);
        mCarInfoContainer.setVisibility(View.GONE);
        mAlarmQueueContainer.setVisibility(View.GONE);
        mAlarmTemperContainer.setVisibility(View.GONE);
        mAlarmVCAInfo.setVisibility(View.GONE);
        mVehicleSpeedLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the source-dependent rows. A user source with no client info returns early, so the
     * personnel and over-speed rows are not updated on that path.
     */
    private void setAlterInfo() {
        if (mAlarm.getEventSourceType2() == EVENT_SOURCE_TYPE.EVENT_SOURCE_USER) {
            mAlterInfo1.setText(getString(R.string.os_hcm_Server));
            mAlterInfo2.setText(getString(R.string.os_hcm_ServerAddress));
            ClientInfo info = mAlarm.getClientInfo();
            if (info == null) {
                return;
            }

            // The client type must be an integer string, because parseInt throws
            // NumberFormatException on anything else. An empty value leaves the earlier text in
            // place.
            if (!TextUtils.isEmpty(info.getClientType())) {
                mAlterInfo1Text.setText(AlarmClientType
                        .getDescription(Integer.parseInt(info.getClientType())));
            }

            if (!TextUtils.isEmpty(info.getClientIP())) {
                mAlterInfo2Text.setText(info.getClientIP());
            }

            showAlterInfo(true);
        } else if (mAlarm.getEventSourceType2() == EVENT_SOURCE_TYPE.EVENT_SOURCE_LPRVEHICLELIST) {
            showCarView();
        } else if (mAlarm.getEventSourceType2() == EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT) {
            showDefendTypeView(mAlarm);
        }
        showPersonnelThreshold(mAlarm);

        showOverSpeedInfo();

    }

    /**
     * Shows or hides both alter info rows together, so they never differ.
     */
    private void showAlterInfo(boolean isShow) {
        int visibility = isShow ?  View.VISIBLE:View.GONE;
        mAlterInfoLayout1.setVisibility(visibility);
        mAlterInfoLayout2.setVisibility(visibility);
    }


    /**
     * 显示温度告警响应内容
     */
    private void showTemperView() {
        mAlarmTemperContainer.setVisibility(View.VISIBLE);
        OSAlarmTemperatureInfo temperatureInfo = mAlarm
                .getTemperatureInfoItem();
        if (temperatureInfo != null) {
            mTemper.setText(temperatureInfo.getTemperatureValue()+"");
            // When there is a second area name, both area names are joined with a comma. Otherwise
            // only the first area name is shown.
            mTemperMeasure.setText(temperatureInfo.getSecondAreaName()
                    != null ? temperatureInfo.getFirstAreaName() + "," +
                                      temperatureInfo.getSecondAreaName() : temperatureInfo.getFirstAreaName());
            mPresetText.setText(temperatureInfo.getPresetName());
        }
    }

    /**
     * 显示告警队列响应内容
     */
    private void showQueueView() {
        mAlarmQueueContainer.setVisibility(View.VISIBLE);
        if(mAlarm != null && mAlarm.getQueueInfoItem() != null) {
            String queueNum = mAlarm.getQueueInfoItem().getQueueName();
            try {
                // A negative number shows as an empty string. A name that is not numeric is kept
                // as it is, because the exception only logs.
                queueNum = Integer.parseInt(queueNum) < 0 ? "" : queueNum;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mQueueName.setText(queueNum);
        }
    }

    /**
     * 显示车牌响应内容
     */
    private void showCarView() {
        mCarInfoContainer.setVisibility(View.VISIBLE);
        // The extra vehicle rows are shown only when alarm affirm is supported and the protocol is
        // newer than V1.4.1.0. On other servers they keep their earlier visibility.
        if (Server.isFunctionSupported(Server.Function.ALARM_AFFIRM) &&
                    VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.1.0")) {
            mVehicleTypeLayout.setVisibility(View.VISIBLE);
            mVehicleBrandLayout.setVisibility(View.VISIBLE);
            mVehicleColorLayout.setVisibility(View.VISIBLE);
            mDrivingDirectionLayout.setVisibility(View.VISIBLE);
            mVehicleCountryLayout.setVisibility(View.VISIBLE);
        }
        VehicleDetail vehicleInfo = mAlarm.getVehicleInfo2();
        if (vehicleInfo != null) {
            // An empty plate number shows the "no plate" text.
            mCarNum.setText(
                    !TextUtils.isEmpty(vehicleInfo.getPlateNumber()) ? vehicleInfo.getPlateNumber() :
                    getString(R.string.os_hcm_NoPlateName));
            mCarOwn.setText(vehicleInfo.getOwnerName());
            mCarPhone.setText(vehicleInfo.getOwnerPhone());
            // The brand text is only set when a name exists, so a missing brand keeps the text
            // from an earlier alarm.
            if (vehicleInfo.getVehicleBrand() != null && !TextUtils.isEmpty(vehicleInfo.getVehicleBrand().getName())) {
                mVehicleBrandText.setText(vehicleInfo.getVehicleBrand().getName());
            }
            mVehicleTypeText.setText(vehicleInfo.getVehicleType() != null && !TextUtils.isEmpty(vehicleInfo.getVehicleType().getName()) ? vehicleInfo.getVehicleType().getName() : "");
            mVehicleColorText.setText(vehicleInfo.getVehicleColor() != null && !TextUtils.isEmpty(vehicleInfo.getVehicleColor().getName()) ? vehicleInfo.getVehicleColor().getName() : "");
            // A negative direction or country index means the value is unknown, and it shows as an
            // empty string.
            mDrivingDirectionText.setText(vehicleInfo.getVehicleDirectionType() >= 0 ? VEHICLE_DIRECTION.getDescription(vehicleInfo.getVehicleDirectionType()) : "");
            if (vehicleInfo.getCountry() >= 0) {
                mVehicleCountryText.setText(COUNTRY_INDEX.getDescription(vehicleInfo.getCountry()));
            } else {
                mVehicleCountryText.setText("");
            }
        }
    }

    /**
     * 显示超速告警相关信息
     */
    private void showOverSpeedInfo() {
        // Level 10009 fills the car container from the entity's own vehicle info rather than from
        // getVehicleInfo2. In this case the owner and phone rows are hidden and the speed row is
        // shown.
        if (mAlarm.getAlarmLevel() == 10009) {
            mCarInfoContainer.setVisibility(View.VISIBLE);
            OSAlarmVehicleInfo vehicleInfo = ((IOSAlarmLogEntity)mAlarm).getVehicleInfo();
            mVehicleTypeLayout.setVisibility(View.VISIBLE);
            mVehicleBrandLayout.setVisibility(View.VISIBLE);
            mVehicleColorLayout.setVisibility(View.VISIBLE);
            mDrivingDirectionLayout.setVisibility(View.VISIBLE);
            mVehicleCountryLayout.setVisibility(View.VISIBLE);


            mCarInfoContainerOwnerLayout.setVisibility(View.GONE);
            mCarInfoContainerPhoneLayout.setVisibility(View.GONE);
            mCarInfoContainerPlatNum.setVisibility(View.VISIBLE);
            // These lines check the vehicle info, and its type and colour, for null.
            mVehicleTypeText.setText(vehicleInfo != null && vehicleInfo.getVehicleType() != null ? vehicleInfo.getVehicleType().getName() : "");
            mVehicleBrandText.setText(vehicleInfo != null && vehicleInfo.getVehicleBrand() != null ? vehicleInfo.getVehicleBrand().getName() : "");
            mVehicleCountryText.setText(vehicleInfo != null ? COUNTRY_INDEX.getDescription(vehicleInfo.getCountry()) : "");
            mVehicleColorText.setText(vehicleInfo != null && vehicleInfo.getVehicleColor() != null ? vehicleInfo.getVehicleColor().getName() : "");
            mDrivingDirectionText.setText(vehicleInfo != null ? VEHICLE_DIRECTION.getDescription(vehicleInfo.getVehicleDirection()) : "");

            mVehicleSpeedLayout.setVisibility(View.VISIBLE);
            // Shows the speed together with its limit. For example, speed 80 and limit 60 appear
            // as "80(>60)".
            mVehicleSpeed.setText(vehicleInfo != null ? vehicleInfo.getSpeed() + "(>" + vehicleInfo.getSpeedLimit() + ")" : "");


            if (vehicleInfo != null && !TextUtils.isEmpty(vehicleInfo.getPlateNum())) {
                mCarNum.setText(vehicleInfo.getPlateNum());
            } else {
                mCarNum.setText(getString(R.string.os_hcm_NoPlateName));
            }

        }
    }


    /**
     * 显示告警联动预置点人数相关信息
     */
    private void showPersonnelThresholdPre() {

        // Used for level 40002. A value of -1 means the count or limit is unset, and a count of -1
        // leaves the earlier text in place.
        mAlarmPersonNumberLinearLayout.setVisibility(View.VISIBLE);
        mPersonnelThresholdLinearLayout.setVisibility(View.VISIBLE);
        OSAlarmResourceGroupInfo osAlarmResourceGroupInfo = mAlarm.getResourceGroupItem();
        if (osAlarmResourceGroupInfo != null) {
            if (osAlarmResourceGroupInfo.getPeopleCount() != -1) {
                mAlarmPersonNumberText.setText(String.valueOf(osAlarmResourceGroupInfo.getPeopleCount()));
            }
            String s = "";
            // If only the lower limit is set, this shows "<=lower". If the upper limit is set, it
            // shows both limits, so with upper 10 and lower 2 it reads ">=10 Or <=2". If both are
            // -1, the text is empty.
            if (osAlarmResourceGroupInfo.getThresholdUpperLimit() != -1 || osAlarmResourceGroupInfo.getThresholdLowerLimit() != -1) {
                if (osAlarmResourceGroupInfo.getThresholdUpperLimit() == -1) {
                    s = "<=" + osAlarmResourceGroupInfo.getThresholdLowerLimit();
                } else {
                    s = ">=" + osAlarmResourceGroupInfo.getThresholdUpperLimit() + " " + getString(R.string.os_hcm_Or) + " <=" + osAlarmResourceGroupInfo.getThresholdLowerLimit();
                }
            }
            mPersonnelThresholdText.setText(s);
        }
    }



    /**
     * 显示告警联动预置点人数相关信息
     */
    private void showPersonnelThreshold(AlarmEvent alarm) {
        // Only group sources show the people rows. Every other source hides them.
        if (alarm.getEventSourceType2() == EVENT_SOURCE_TYPE.EVENT_SOURCE_GROUP) {
            mAlarmPersonNumberLinearLayout.setVisibility(View.VISIBLE);
            mPersonnelThresholdLinearLayout.setVisibility(View.VISIBLE);
            OSAlarmResourceGroupInfo osAlarmResourceGroupInfo = alarm.getResourceGroupItem();
            if (osAlarmResourceGroupInfo != null) {
                if (osAlarmResourceGroupInfo.getPeopleCount() != -1) {
                    mAlarmPersonNumberText.setText(String.valueOf(osAlarmResourceGroupInfo.getPeopleCount()));
                }
                String s = "";
                if (osAlarmResourceGroupInfo.getThresholdUpperLimit() != -1 || osAlarmResourceGroupInfo.getThresholdLowerLimit() != -1) {
                    if (osAlarmResourceGroupInfo.getThresholdUpperLimit() == -1) {
                        s = "<=" + osAlarmResourceGroupInfo.getThresholdLowerLimit();
                    } else {
                        // Unlike the preset variant, this joins the parts without spaces, so upper
                        // 10 and lower 2 read ">=10Or<=2".
                        s = ">=" + osAlarmResourceGroupInfo.getThresholdUpperLimit() + getString(R.string.os_hcm_Or) +
                                    "<=" + osAlarmResourceGroupInfo.getThresholdLowerLimit();
                    }
                }
                mPersonnelThresholdText.setText(s);
            }
        } else {
            mAlarmPersonNumberLinearLayout.setVisibility(View.GONE);
            mPersonnelThresholdLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示告警行为分析响应响应内容
     */
    private void showVcaInfo() {
        // The container is shown whenever the info exists. When both names are empty, the text
        // keeps its earlier value.
        OSAlarmBehaviorVCAInfo vcaInfo = mAlarm.getAlarmBehaviorVCAInfo();
        if (vcaInfo != null) {
            mAlarmVCAInfo.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(vcaInfo.getSceneName()) &&
                    TextUtils.isEmpty(vcaInfo.getVCARuleName())) {
                return;
            }
            // When only one name is empty, the string "null" may appear in place of it.
            mAlarmVCAInfoText.setText(vcaInfo.getSceneName() + "/" + vcaInfo.getVCARuleName());
        }

    }

    /**
     * 显示防区报警内容
     */
    private void showDefendTypeView(AlarmEvent alarm) {
        // The defend-type data is fetched through the control. The result comes back through
        // showDefendTypeData, which can arrive after updateContainerColor has already run. Nothing
        // is fetched if setControl was never called.
        if (mControl != null) {
            mControl.getDefendTypeData(alarm);
        }
    }

    /**
     * 显示关联地图
     */
    private void showAlarmRelativeMap() {

        // The map container is hidden first, so an alarm without a URL does not keep the map from
        // an earlier alarm.
        String url = mAlarm.getAlarmRelatedMapUrl();
        mAlarmMapContainer.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(url)) {
            mAlarmMapContainer.setVisibility(View.VISIBLE);
            mWeb.loadUrl(url);
        }
    }

    /**
     * 显示防区报警类型数据成功
     */
    public void showDefendTypeData(String defendScope) {
        mDefendTypeContainer.setVisibility(View.VISIBLE);
        mDefendType.setText(defendScope);
    }

    public void setVisible(boolean visible) {
        mAlarmInformationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Flips between the two row shades: the dark alarm shade gives the primary background and any
     * other colour gives the dark shade. Calling it after each visible row is what makes the rows
     * alternate.
     */
    private int getBgColor(int bgColor) {
        if (bgColor == getContext().getResources().getColor(R.color.alarm_info_dark_bg)) {
            bgColor = getContext().getResources().getColor(R.color.primary_background);
        } else {
            bgColor = getContext().getResources().getColor(R.color.alarm_info_dark_bg);
        }
        return bgColor;
    }

    /**
     * Colours the visible rows in alternating shades, starting with the dark alarm shade. It reads
     * the visibility that the earlier steps set, so it must run after every show or hide step in
     * setData. A row hidden later would break the stripe pattern until this runs again.
     */
    private void updateContainerColor() {
        int defaultColor = getContext().getResources().getColor(R.color.alarm_info_dark_bg);
        int bgColor = defaultColor;

        // Each block paints its row only when the row is VISIBLE and then flips the shade, so
        // hidden rows leave no gap in the pattern. For example, if only the target-type row, the
        // queue row and the first alter row are visible, they get dark, primary and dark.
        if (mTargetTypeLinearLayout.getVisibility() == View.VISIBLE) {
            mTargetTypeLinearLayout.setBackgroundColor(bgColor);
            bgColor = getBgColor(bgColor);
        }

        // 队列中人数
        if (mAlarmQueueContainer.getVisibility() == View.VISIBLE) {
            mAlarmQueueContainer.setBackgroundColor(bgColor);
            bgColor = getBgColor(bgColor);
        }

        // 防区类型
        if (mDefendTypeContainer.getVisibility() == View.VISIBLE) {
            mDefendTypeContainer.setBackgroundColor(bgColor);
            bgColor = getBgColor(bgColor);
        }

        // 车牌
        if (mCarInfoContainer.getVisibility() == View.VISIBLE) {
            if (mCarInfoContainerPlatNum.getVisibility() == View.VISIBLE) {
                mCarInfoContainerPlatNum.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mVehicleTypeLayout.getVisibility() == View.VISIBLE) {
                mVehicleTypeLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mVehicleBrandLayout.getVisibility() == View.VISIBLE) {
                mVehicleBrandLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mVehicleColorLayout.getVisibility() == View.VISIBLE) {
                mVehicleColorLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mVehicleCountryLayout.getVisibility() == View.VISIBLE) {
                mVehicleCountryLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mDrivingDirectionLayout.getVisibility() == View.VISIBLE) {
                mDrivingDirectionLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mCarInfoContainerOwnerLayout.getVisibility() == View.VISIBLE) {
                mCarInfoContainerOwnerLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mCarInfoContainerPhoneLayout.getVisibility() == View.VISIBLE) {
                mCarInfoContainerPhoneLayout.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }
        }

        // 温度
        if (mAlarmTemperContainer.getVisibility() == View.VISIBLE) {
            if (mAlarmTemperContainerPreset.getVisibility() == View.VISIBLE) {
                mAlarmTemperContainerPreset.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mAlarmTemperContainerTemperatureMeasure.getVisibility() == View.VISIBLE) {
                mAlarmTemperContainerTemperatureMeasure.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mAlarmTemperContainerTemperature.getVisibility() == View.VISIBLE) {
                mAlarmTemperContainerTemperature.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }
        }

        // vca
        if (mAlarmVCAInfo.getVisibility() == View.VISIBLE) {
            mAlarmVCAInfo.setBackgroundColor(bgColor);
            bgColor = getBgColor(bgColor);
        }

        // ack
        if (mAlarmAcknowledgeConatiner.getVisibility() == View.VISIBLE) {
            if (mAlarmAcknowledgeConatinerAcknowledgeBySub.getVisibility() == View.VISIBLE) {
                mAlarmAcknowledgeConatinerAcknowledgeBySub.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mAlarmAcknowledgeConatinerAlarmPriority.getVisibility() == View.VISIBLE) {
                mAlarmAcknowledgeConatinerAlarmPriority.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mAlarmAcknowledgeConatinerAlarmCategory.getVisibility() == View.VISIBLE) {
                mAlarmAcknowledgeConatinerAlarmCategory.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }

            if (mAlarmAcknowledgeConatinerAlarmRemark.getVisibility() == View.VISIBLE) {
                mAlarmAcknowledgeConatinerAlarmRemark.setBackgroundColor(bgColor);
                bgColor = getBgColor(bgColor);
            }
        }

        if (mAlterInfoLayout1.getVisibility() == View.VISIBLE) {
            mAlterInfoLayout1.setBackgroundColor(bgColor);
            bgColor = getBgColor(bgColor);
        }

        // This is the last row, so the shade is not flipped after it.
        if (mAlterInfoLayout2.getVisibility() == View.VISIBLE) {
            mAlterInfoLayout2.setBackgroundColor(bgColor);
        }
    }



    /**
     * Shown only for read alarms. The priority and category each fall back to a lookup by level or
     * number when their name is null. This method is public, but it does not recolour the rows
     * afterwards.
     */
    public void updateAcknowledgeView() {
        if(mAlarm != null && mAlarm.isRead()) {
            mAlarmAcknowledgeConatiner.setVisibility(View.VISIBLE);
            mAlarmHandleBy.setText(mAlarm.getAffirmUserName());
            mAlarmPriority.setText(mAlarm.getAlarmPriority().getLevelName() != null ?
                    mAlarm.getAlarmPriority().getLevelName() :
                    AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(mAlarm.getAlarmPriority().getLevel()));
            mAlarmCategory.setText(mAlarm.getAlarmCategory().getName() != null ?
                    mAlarm.getAlarmCategory().getName() :
                    AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(mAlarm.getAlarmCategory().getNumber()));
            mAlarmRemark.setText(mAlarm.getPictureUrl());

        } else {
            mAlarmAcknowledgeConatiner.setVisibility(View.GONE);
        }
    }
}
