package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.GsonUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.CameraSitesDelectObservable;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.EmapSitesDelectObservable;
import hik.business.os.HikcentralMobile.videoanalysis.constant.JSHeatMap;
import hik.business.os.HikcentralMobile.videoanalysis.constant.JsLanguage;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.BiReportsInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.GetSessionAndTokenInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.HeatMapInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.utils.DateShowUtil;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.ReportsViewModule;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the BI report screen. It collects time, resource and statistic-level choices from
 * its child controls, builds report parameters and passes results to the web page through named
 * JavaScript signals. It registers with two singleton observables, so onDestroy must run to
 * unregister it.
 */
public class ReportsControl extends BasePresenter implements ReportsContract.IReportsControl,
        BiReportsInterAction.OnGetBiParamsListener, Observer {
    private BaseActivity mActivity;
    private ReportsViewModule mViewModule;

    private DateSelectionControl mDateSelectionControl;
    private DateTypeControl mTimeTypeControl;
    private int mBiReportTimeType;
    private int mBiTemplateType;
    private boolean firstRequestCameraSite = true;
    private XCTime beginXCTime = DateUtils.toXCTime(Calendar.getInstance());
    private XCTime endXCTime;
    private CameraSiteControl mCameraSiteControl;
    private DateAnnualControl mDateAnnualControl;
    private EmapSiteControl mEmapSiteControl;

    private AnalysisTypeControl mAnalysisTypeControl;
    private StatisticLevelControl mStatisticLevelControl;
    private int analysisType;
    private DayBean beginDay;
    private DayBean endDay;
    private boolean enableContrastLevelInput = true;
    private int maxValue;
    private int minValue;
    private ReportsWebUrlControl mReportsWebUrlControl;
    private ArrayList<Pair<OSBSiteEntity
            , ArrayList<OSVCameraEntity>>> checkedNodes;
    private ArrayList<Pair<OSBSiteEntity
            , ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>>
            checkedNodeThermometryPresetList;
    private ArrayList<Pair<OSBSiteEntity
            , ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>>
            checkedNodePersonQueueList;
    private ArrayList<Pair<OSBSiteEntity
            , ArrayList<OSVCameraEntity>>> mTwoFisheyeCheckedNodes = new ArrayList<>();
    private List<CameraDetail> mDelectCameraDetails = new ArrayList<>();
    private List<CameraDetail> mShowCameraDetails = new ArrayList<>();
    private List<CameraDetail> mShowEyeCameraDetails = new ArrayList<>();
    private List<QueueNameDetail> mDelectQueueNameList = new ArrayList<>();
    private List<QueueNameDetail> mShowQueueNames = new ArrayList<>();
    private int mHeatMapAnalysisType;
    private ArrayList<Pair<OSBSiteEntity
            , ArrayList<OSMEmapEntity>>> mEmapsCheckedNode = new ArrayList<>();

    public ReportsControl(BaseActivity activity, ReportsViewModule viewModule, int templateType) {
        super(activity);
        mActivity = activity;
        mBiTemplateType = templateType;
        viewModule.setIReportsControl(this);
        viewModule.setTitle(templateType);
        mViewModule = viewModule;
        init();
        addObservable();
    }

    private void addObservable() {
        EmapSitesDelectObservable.getInstance().addObserver(this);
    }

    /**
     * The stored flag is the inverse of the hide argument: hiding the edit text sets
     * enableContrastLevelInput to false. Nothing changes until the statistic-level control exists.
     */
    private void enableContrastLevelInputData(boolean enable) {
        if (mStatisticLevelControl != null) {
            mStatisticLevelControl.hideEditText(enable);
            enableContrastLevelInput = !enable;
        }
    }

    private String getAnalysisType(int type) {
        String analysisType;
        switch (type) {
            case 1:
                analysisType = mActivity.getResources().getString(
                        R.string.os_hcm_AppearedPeopleNumber);
                break;
            default:
                analysisType = mActivity.getResources().getString(R.string.os_hcm_ResidenceTime);
                break;
        }
        return analysisType;
    }

    /**
     * Remote sites are matched on the camera's remote ID and local sites on its own ID. Returns
     * null when no checked site and camera match. checkedNodes must have been built by
     * requestParams first.
     */
    private CameraResource getCamera(String siteId, String resourceId) {
        for (int index = 0; index < checkedNodes.size(); index++) {
            if (checkedNodes.get(index).first.getID().equals(siteId)
                    && checkedNodes.get(index).second != null) {
                for (OSVCameraEntity camera : checkedNodes.get(index).second) {
                    if (checkedNodes.get(index).first.isRemoteSite()) {
                        if (camera.getRemoteID().equals(resourceId)) {
                            return (CameraResource) camera;
                        }
                    } else {
                        if (camera.getID().equals(resourceId)) {
                            return (CameraResource) camera;
                        }
                    }
                }
            }
        }
        return null;
    }

    private ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>>
    getCheckedNodeDOThermometryPresetList() {
        ArrayList<Pair<OSBSiteEntity
                , ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>>
                checkedNodeThermometryPresetList = new ArrayList<>();
        // Same grouping as getCheckedNodePersonQueueList, but it collects each entry's thermometry
        // preset instead of its person queue. Both read mShowQueueNames, and the result is empty
        // when no queue names are shown.
        Map<OSBSiteEntity, List<QueueNameDetail>> siteInfoDataMap
                = new HashMap<>();
        for (QueueNameDetail queueNameDetail : mShowQueueNames) {
            if (siteInfoDataMap.containsKey(queueNameDetail.getDOSite())) {
                siteInfoDataMap.get(queueNameDetail.getDOSite()).add(queueNameDetail);
            } else {
                List<QueueNameDetail> queueNameDetails = new ArrayList<>();
                queueNameDetails.add(queueNameDetail);
                siteInfoDataMap.put(queueNameDetail.getDOSite(), queueNameDetails);
            }
        }
        for (OSBSiteEntity site : siteInfoDataMap.keySet()) {
            ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>> cameraSitePairs
                    = new ArrayList<>();
            Map<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>> cameraPresetMap
                    = new HashMap<>();
            for (QueueNameDetail queueNameDetail : siteInfoDataMap.get(site)) {
                if (cameraPresetMap.containsKey(queueNameDetail.getDOCamera())) {
                    cameraPresetMap.get(queueNameDetail.getDOCamera())
                            .add(queueNameDetail.getDOThermometryPreset());
                } else {
                    ArrayList<OSVThermometryPresetEnity> thermometryPresetEnities
                            = new ArrayList<>();
                    thermometryPresetEnities.add(queueNameDetail.getDOThermometryPreset());
                    cameraPresetMap.put(queueNameDetail.getDOCamera(), thermometryPresetEnities);
                }
            }
            for (OSVCameraEntity camera : cameraPresetMap.keySet()) {
                cameraSitePairs.add(
                        Pair.create(camera, cameraPresetMap.get(camera)));
            }
            checkedNodeThermometryPresetList.add(Pair.create(site, cameraSitePairs));
        }
        return checkedNodeThermometryPresetList;
    }

    private ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>>
    getCheckedNodePersonQueueList() {
        ArrayList<Pair<OSBSiteEntity
                , ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>>
                checkedNodePersonQueueList = new ArrayList<>();
        // Entries are grouped by site and then by camera. Sites and cameras come out in HashMap
        // order.
        Map<OSBSiteEntity, List<QueueNameDetail>> siteInfoDataMap
                = new HashMap<>();
        for (QueueNameDetail queueNameDetail : mShowQueueNames) {
            if (siteInfoDataMap.containsKey(queueNameDetail.getDOSite())) {
                siteInfoDataMap.get(queueNameDetail.getDOSite()).add(queueNameDetail);
            } else {
                List<QueueNameDetail> queueNameDetails = new ArrayList<>();
                queueNameDetails.add(queueNameDetail);
                siteInfoDataMap.put(queueNameDetail.getDOSite(), queueNameDetails);
            }
        }
        for (OSBSiteEntity site : siteInfoDataMap.keySet()) {
            ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>> cameraSitePairs
                    = new ArrayList<>();
            Map<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>> cameraQueueNameMap
                    = new HashMap<>();
            for (QueueNameDetail queueNameDetail : siteInfoDataMap.get(site)) {
                if (cameraQueueNameMap.containsKey(queueNameDetail.getDOCamera())) {
                    cameraQueueNameMap.get(queueNameDetail.getDOCamera())
                            .add(queueNameDetail.getDOPersonQueue());
                } else {
                    ArrayList<OSVPersonQueueEntity> personQueueList = new ArrayList<>();
                    personQueueList.add(queueNameDetail.getDOPersonQueue());
                    cameraQueueNameMap.put(queueNameDetail.getDOCamera(), personQueueList);
                }
            }
            for (OSVCameraEntity camera : cameraQueueNameMap.keySet()) {
                cameraSitePairs.add(
                        Pair.create(camera, cameraQueueNameMap.get(camera)));
            }
            checkedNodePersonQueueList.add(Pair.create(site, cameraSitePairs));
        }
        return checkedNodePersonQueueList;
    }

    private ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> getCheckedNodes() {
        ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> checkedNodes = new ArrayList<>();
        // Cameras are grouped by site entity as a HashMap key, so grouping depends on the site's
        // equals/hashCode. The order of sites in the result does not follow the selection order.
        Map<OSBSiteEntity, ArrayList<OSVCameraEntity>> siteInfoDataMap
                = new HashMap<>();
        List<CameraDetail> showCameraDetails = new ArrayList<>();
        // Template 0 with heat map analysis type 1 reports only the cameras filtered into
        // mShowEyeCameraDetails. Every other case uses the full selection.
        showCameraDetails.addAll((mBiTemplateType == 0 && 1 == mHeatMapAnalysisType)
                ? mShowEyeCameraDetails : mShowCameraDetails);
        for (CameraDetail cameraDetail : showCameraDetails) {
            if (siteInfoDataMap.containsKey(cameraDetail.getDOSite())) {
                siteInfoDataMap.get(cameraDetail.getDOSite()).add(cameraDetail.getDOCamera());
            } else {
                ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
                cameras.add(cameraDetail.getDOCamera());
                siteInfoDataMap.put(cameraDetail.getDOSite(), cameras);
            }
        }
        for (OSBSiteEntity site : siteInfoDataMap.keySet()) {
            checkedNodes.add(Pair.create(site, siteInfoDataMap.get(site)));
        }
        return checkedNodes;
    }

    /**
     * The loading state shown here is dismissed either at once, when the JSON parses to null or a
     * time does not parse, or by mMergeHeatMapFinishListener when the merge ends.
     */
    private void handleHeatMap(String json) {
        mViewModule.showLoading();
        JSHeatMap map = GsonUtils.getGson().fromJson(json, JSHeatMap.class);
        if (map == null) {
            mViewModule.dismissLoading();
            return;
        }

        int analysisType = map.searchType;
        Calendar startTime = stringToDate(map.BeginTime);
        Calendar endTime = stringToDate(map.EndTime);
        if (startTime == null || endTime == null) {
            mViewModule.dismissLoading();
            return;
        }
        int peopleHeatMapId = map.HeatMapType;

        // WorkstationID and CameraElementID arrive as strings and are parsed to integers here.
        ActionTask actionTask = new ActionTask(new HeatMapInterAction(analysisType, startTime,
                endTime, Integer.valueOf(map.WorkstationID), Integer.valueOf(map.CameraElementID),
                peopleHeatMapId, mBiTemplateType, mMergeHeatMapFinishListener));
        actionTask.execute();
    }

    private void init() {
        mReportsWebUrlControl = new ReportsWebUrlControl(mBiTemplateType, this);
        mTimeTypeControl = new DateTypeControl(mActivity, mViewModule.getTimeTypeViewModule(),
                this, mBiTemplateType);
        mDateSelectionControl = new DateSelectionControl(mActivity,
                mViewModule.getDataSelectionViewModule(), this);
        mDateAnnualControl = new DateAnnualControl(mActivity, mViewModule.getDateAnnualViewModule());
        mDateAnnualControl.setIReportsControl(this);

        mCameraSiteControl = new CameraSiteControl(mActivity,
                mViewModule.getCameraSiteViewModule());
        mCameraSiteControl.setIReportsControl(this);
        CameraSitesDelectObservable.getInstance().addObserver(this);

        mTimeTypeControl.tagSelection(0);

        mAnalysisTypeControl = new AnalysisTypeControl(mActivity,
                mViewModule.getAnalysisTypeViewModule(), this);
        mAnalysisTypeControl.initData(mBiTemplateType);
        mHeatMapAnalysisType = 0;

        mEmapSiteControl = new EmapSiteControl(mActivity,
                mViewModule.getEmapSiteViewModule());
        mEmapSiteControl.setIReportsControl(this);
    }

    private boolean isMoreThanOneYear() {
        // Only time type 4 is limited to one year. Every other type returns false no matter how
        // far apart the dates are.
        if (!(mBiReportTimeType == 4)) {
            return false;
        }
        if (beginDay != null && endDay != null) {
            if (beginDay.getYear() != endDay.getYear()) {
                if (Math.abs(endDay.getYear() - beginDay.getYear()) > 1) {
                    return true;
                } else {
                    // Example: begin in month 3 of 2023 and end in month 4 of 2024 gives 11 - 3 +
                    // 4 = 12, which is over 11, so the span is rejected. Ranges in the same year
                    // never count as too long here.
                    int monthDiff = 11 - beginDay.getMonth() + endDay.getMonth();
                    if (monthDiff > 11) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checked nodes are rebuilt from the shown lists on every request, so deletions made since the
     * last request are reflected.
     */
    private void requestParams() {
        checkedNodes = getCheckedNodes();
        checkedNodePersonQueueList = getCheckedNodePersonQueueList();
        checkedNodeThermometryPresetList = getCheckedNodeDOThermometryPresetList();

        BiReportsInterAction biReportsInterAction = new BiReportsInterAction(this,
                mBiTemplateType, mBiReportTimeType, beginXCTime, endXCTime, analysisType,
                enableContrastLevelInput, minValue, maxValue, checkedNodes,
                checkedNodePersonQueueList, checkedNodeThermometryPresetList,
                mEmapsCheckedNode, mHeatMapAnalysisType);
        ActionTask actionTask = new ActionTask(biReportsInterAction);
        actionTask.execute();
    }

    private void setStatisticLevel() {
        if (mStatisticLevelControl == null) {
            return;
        }

        analysisType = mStatisticLevelControl.getAnalysisType();
        if (analysisType == 0) {
            minValue = mStatisticLevelControl.getLeftTime();
            maxValue = mStatisticLevelControl.getRightTime();
        } else if (analysisType == 1) {
            minValue = mStatisticLevelControl.getLeftPeople();
            maxValue = mStatisticLevelControl.getRightPeople();
        }
    }

    /**
     * A null end means a single-day range: endXCTime equals beginXCTime, while endDay stays null.
     */
    private void setTimeDetail(DayBean begin, DayBean end) {
        beginXCTime = DateShowUtil.getXCtime(begin);
        if (end == null) {
            endXCTime = beginXCTime;
        } else {
            endXCTime = DateShowUtil.getXCtime(end);
        }
        beginDay = begin;
        endDay = end;
    }

    private Calendar stringToDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateObj = null;
        try {
            dateObj = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateObj);
        return calendar;
    }

    @Override
    public void addAnalysisTypeView() {
        mViewModule.addAnalysisTypeView();
    }

    @Override
    public void creatStatisticLevelControl() {
        mViewModule.addStatisticLevelView();
        mStatisticLevelControl = new StatisticLevelControl(mActivity,
                mViewModule.getStatisticLevelViewModule(), this);
        mStatisticLevelControl.hideEditText(false);
    }

    @Override
    public boolean generateReports() {
        hasItemData();
        if (mBiTemplateType == 2) {
            if (minValue > maxValue) {
                mViewModule.showToast(R.string.os_hcm_InputFiel);
                return false;
            }
            if (analysisType == 0) {
                if (minValue > 3600 || maxValue > 3600) {
                    mViewModule.showToast(R.string.os_hcm_InputTimeRange);
                    return false;
                }

            }
            if (analysisType == 1) {
                if (minValue > 60 || maxValue > 60) {
                    mViewModule.showToast(R.string.os_hcm_InputPersonRange);
                    return false;
                }
            }
        }
        if (isMoreThanOneYear()) {
            mViewModule.showToast(R.string.os_hcm_TimeIntervalNot365);
            return false;
        }
        mViewModule.showLoading();
        requestParams();
        return true;
    }

    @Override
    public void hasItemData() {
        setStatisticLevel();
        if ((mShowQueueNames.isEmpty() && mShowCameraDetails.isEmpty()
                && mEmapsCheckedNode.isEmpty())
                || (mBiTemplateType == 2 && maxValue == 0
                && minValue == 0)) {
            mViewModule.reportsBtnToClick(false);
        } else {
            mViewModule.reportsBtnToClick(true);
        }
    }

    @Override
    public void hideSoftKeybord(View view) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void loadWebView(String url) {
        mViewModule.loadWebView(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDateSelectionControl.onDestroy();
        mViewModule.dismissLoading();
        mViewModule.onDestroy();
        mEmapSiteControl.onDestroy();
        mCameraSiteControl.onDestroy();
        CameraSitesDelectObservable.getInstance().deleteObserver(this);
        EmapSitesDelectObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onGetBiParams(String params) {
        // Template 5 receives its parameters through a separate path-report signal.
        mViewModule.dismissLoading();
        LogUtil.debug("ReportsControl   biParams", params);
        if (mBiTemplateType == 5) {
            mViewModule.loadJavascript("signalGeneratePathReport", params);
        } else {
            mViewModule.loadJavascript("signalGenerateReport", params);
        }
    }

    @Override
    public void onGetCameraHeatMap(String json) {
        handleHeatMap(json);
    }

    @Override
    public void onGetLanguage() {
        Locale locale = Locale.getDefault();
        JsLanguage language = new JsLanguage();
        language.language = locale.getLanguage();
        // Chinese locales add the country, for example "zh_CN". Other locales send the bare
        // language code.
        language.language = "zh".equals(locale.getLanguage())
                ? locale.getLanguage() + "_" + locale.getCountry() : locale.getLanguage();
        Gson gson = GsonUtils.getGson();
        mViewModule.loadJavascript("signalLanguage", gson.toJson(language));
    }

    @Override
    public void onGetSessionAndToken(int publicKeyTag) {
        GetSessionAndTokenInterAction.OnGetSessionAndTokenListener onGetSessionAndTokenListener
                = new GetSessionAndTokenInterAction.OnGetSessionAndTokenListener() {
            @Override
            public void onGetSessionAndToken(XCError error, final String data) {
                // The session data reaches the page only when the error equals the empty error.
                // Any other error goes to the shared error handler.
                if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    mViewModule.loadJavascript("signalSessionAndToken", data);
                } else {
                    reportsHandleError(error);
                }
            }
        };
        ActionTask actionTask = new ActionTask(
                new GetSessionAndTokenInterAction(onGetSessionAndTokenListener, publicKeyTag));
        actionTask.execute();
    }

    @Override
    public void onWebViewError(String errorMsg) {
        try {
            JSONObject jsonObject = new JSONObject(errorMsg);
            if (jsonObject.has("errorCode")) {
                String errorCodeStr = jsonObject.getString("errorCode");
                int errorCode;
                if (!TextUtils.isEmpty(errorCodeStr)) {
                    errorCode = Integer.valueOf(errorCodeStr).intValue();
                }
                mViewModule.showToast(jsonObject.optString("message"));
                return;
            }
            mViewModule.showToast(jsonObject.optString("message"));
        } catch (JSONException e) {
            mViewModule.showToast(errorMsg);
            e.printStackTrace();
        }
    }

    @Override
    public void reportsHandleError(XCError error) {
        handleError(error);
    }

    @Override
    public void resetDataWhatIsDelecting() {
        mCameraSiteControl.resetDataWhatIsDelecting(mDelectCameraDetails, mDelectQueueNameList);
        mDelectCameraDetails.clear();
        mDelectQueueNameList.clear();
    }

    @Override
    public void sendFirstDayOfWeek() {
        // Calendar numbers Sunday as 1, so subtracting 1 sends Sunday as "0" and Monday as "1".
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        JSONObject json = new JSONObject();
        try {
            json.put("firstDay", String.valueOf(firstDayOfWeek - 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mViewModule.loadJavascript("signalFirstDayOfWeek", json.toString());
    }

    @Override
    public void setTimeType(int timeType) {
        mBiReportTimeType = timeType;
        if (mBiReportTimeType == 3) {
            mViewModule.showAnnualSelectionView(true);
        } else {
            mViewModule.showAnnualSelectionView(false);
            if (mDateSelectionControl != null) {
                mDateSelectionControl.changeSelectState(timeType);
            }
        }
        if (mStatisticLevelControl != null) {
            if (mBiReportTimeType == 3) {
                enableContrastLevelInputData(true);
            } else {
                enableContrastLevelInputData(false);
            }
        }
    }

    @Override
    public void showAnalysisSelectView(String analysis) {
        mAnalysisTypeControl.showView(analysis);
    }

    @Override
    public void showDate(int timeType, DayBean begin, DayBean end) {
        setTimeDetail(begin, end);
        if (timeType != 3) {
            mViewModule.showDate(timeType, begin, end);
            if (mStatisticLevelControl != null) {
                if (timeType == 0) {
                    Calendar today = Calendar.getInstance();
                    int currentMonth = today.get(Calendar.MONTH);
                    int currentYear = today.get(Calendar.YEAR);
                    if (currentYear != begin.getYear()
                            || currentMonth - begin.getMonth() > 1) {
                        enableContrastLevelInputData(true);
                    }
                } else {
                    enableContrastLevelInputData(false);
                }
                if (timeType == -1) {
                    enableContrastLevelInputData(true);
                }
            }
        }
    }

    @Override
    public void showOrHideResourecSiteSelectView() {
        // Site data is loaded once, on the first open. Template 5 uses e-map sites and every other
        // template uses camera sites.
        if (firstRequestCameraSite) {
            if (mBiTemplateType == 5) {
                mEmapSiteControl.initData(mBiTemplateType);
            } else {
                mCameraSiteControl.initData(mBiTemplateType);
            }

            firstRequestCameraSite = false;
        }
        if (mBiTemplateType == 5) {
            mEmapSiteControl.showResourceView();
        } else {
            mCameraSiteControl.showResourceView(mHeatMapAnalysisType);
        }
    }

    @Override
    public void showSettingDialog() {

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CameraSitesDelectObservable) {
            // Every deleted camera is queued in mDelectCameraDetails for resetDataWhatIsDelecting.
            // Only template 0 also drops it from the shown lists here.
            if (arg instanceof CameraDetail) {
                mDelectCameraDetails.add((CameraDetail) arg);
                if (mBiTemplateType == 0) {
                    if (mShowCameraDetails.contains((CameraDetail) arg)) {
                        mShowCameraDetails.remove((CameraDetail) arg);
                    }
                    if (mShowEyeCameraDetails.contains((CameraDetail) arg)) {
                        mShowEyeCameraDetails.remove((CameraDetail) arg);
                    }
                }
            } else if (arg instanceof QueueNameDetail) {
                mDelectQueueNameList.add((QueueNameDetail) arg);
            }
            // The generate button state is recomputed after every deletion.
            hasItemData();
        } else if (o instanceof EmapSitesDelectObservable) {
            Pair<OSBSiteEntity, OSMEmapEntity> pair
                    = (Pair<OSBSiteEntity, OSMEmapEntity>) arg;
            // The iterator's remove is used because entries are dropped while looping. A site left
            // with no maps is removed, so mEmapsCheckedNode never keeps an empty site.
            Iterator<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> iterator
                    = mEmapsCheckedNode.iterator();
            while (iterator.hasNext()) {
                Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> checkedNode = iterator.next();
                if (checkedNode.second.contains(pair.second)) {
                    checkedNode.second.remove(pair.second);
                }
                if (ListUtils2.isEmpty(checkedNode.second)) {
                    iterator.remove();
                }
            }
            hasItemData();
        }

    }

    @Override
    public void updateCameraSelectView(List<CameraDetail> showCameraDetails,
            List<QueueNameDetail> showQueueNames, Map<OSBSiteEntity, SiteCamera> deleteNodeInfoDataMap) {
        mShowQueueNames.clear();
        mShowCameraDetails.clear();
        if (showQueueNames.isEmpty()) {
            mShowCameraDetails = showCameraDetails;
            if (1 == mHeatMapAnalysisType) {
                mShowEyeCameraDetails.clear();
                List<CameraDetail> deleteCameraDetails = new ArrayList<>();
                for (CameraDetail camera : showCameraDetails) {
                    if (camera.getDOCamera().getAbility(20)) {
                        deleteCameraDetails.add(camera);
                        mShowEyeCameraDetails.add(camera);
                    }
                }
                mViewModule.updateCameraSiteLietView(deleteCameraDetails);
            } else {
                mViewModule.updateCameraSiteLietView(showCameraDetails);
            }
        } else {
            mShowQueueNames = showQueueNames;
            mViewModule.upateCameraSiteQueueNameLietView(showQueueNames, deleteNodeInfoDataMap);
        }
        hasItemData();
    }

    @Override
    public void updateSelectMapDatas(Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> mapDatas) {
        mEmapsCheckedNode.clear();
        mEmapsCheckedNode.add(mapDatas);
        ArrayList<Pair<AreaNode, ArrayList<LocationInfo>>> emapLists = new ArrayList<>();
        for (Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> datas : mEmapsCheckedNode) {
            ArrayList<LocationInfo> locationInfos = new ArrayList<>();
            for (OSMEmapEntity emap : datas.second) {
                locationInfos.add((LocationInfo) emap);
            }
            emapLists.add(Pair.create((AreaNode) datas.first, locationInfos));
        }
        mViewModule.updateEmapSiteLietView(emapLists);
        hasItemData();
    }

    @Override
    public void updateTypeTxt(int analysisType) {
        mHeatMapAnalysisType = analysisType;
        mViewModule.updateSelectTypeTxt(getAnalysisType(analysisType));
        if (1 == analysisType) {
            mShowEyeCameraDetails.clear();
            for (CameraDetail camera : mShowCameraDetails) {
                if (camera.getDOCamera().getAbility(20)) {
                    mShowEyeCameraDetails.add(camera);
                }
            }
            mViewModule.updateCameraSiteLietView(mShowEyeCameraDetails);
        } else {
            mViewModule.updateCameraSiteLietView(mShowCameraDetails);
        }
        // update selectState
        mCameraSiteControl.updateHeatMapType(mHeatMapAnalysisType);
    }

    /**
     * A null array gives an empty "Picture" value, so the page still gets valid JSON.
     */
    private String buildJson(byte[] bytes) {
        JSONObject jsonObject = new JSONObject();
        String pictureBase64Text = bytes == null
                ? "" : Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            jsonObject.put("Picture", pictureBase64Text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    private HeatMapInterAction.OnMergeHeatMapFinishListener mMergeHeatMapFinishListener
            = new HeatMapInterAction.OnMergeHeatMapFinishListener() {

        @Override public void onMergeHeatMapFinish(final byte[] baseMap, byte[] opacityMap,
                byte[] finalHeatMapByts, XCError error) {
            mViewModule.dismissLoading();
            String finalHeatMap;
            if (baseMap == null) {
                finalHeatMap = buildJson(baseMap);
                mViewModule.showToast(mActivity.getResources().getString(
                        R.string.os_hcm_CaptureFailed));
            } else if (opacityMap == null) {
                finalHeatMap = buildJson(baseMap);
                mViewModule.showToast(mActivity.getResources().getString(
                        R.string.os_hcm_NoHeatMapData));
            } else if (finalHeatMapByts != null) {
                finalHeatMap = buildJson(finalHeatMapByts);
            } else {
                finalHeatMap = buildJson(baseMap);
                mViewModule.showToast(mActivity.getResources().getString(
                        R.string.os_hcm_GenerateHeatmapFailed));
            }

            mViewModule.loadJavascript("signalCameraHeatMap", finalHeatMap);
        }
    };
}
