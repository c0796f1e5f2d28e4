package hik.business.os.HikcentralMobile.videoanalysis.business;

import com.ivms.hmmerge.entity.HmError;
import com.ivms.hmmerge.entity.MergeResponse;
import com.ivms.hmmerge.entity.MergeWithByteArrayParam;
import com.ivms.hmmerge.request.HmMergeComponent;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.util.ByteArrayUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVHeatMapEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class BiBusiness {
    private static final String TAG = "BiBusiness";
    //热图数据集合
    private List<OSVHeatMapEntity> mHeatMaps = new ArrayList<>();
    private int mHeatMaxValue;
    //热图实体对象
    private OSVHeatMapEntity mDoHeatMap;
    //热图监控点列表分页对象
    private CameraPager2 mDOHeatCameraListBehavior = null;
    //热图监控点相机列表对象
    private List<OSVCameraEntity> mBIHeatMapCameraList = new ArrayList<>();
    //标识请求热图监控点列表之后是否还有更多
    private boolean mHasMoreHeatMapCameras = false;
    //热度图模板对象
    private OSVBITemplateHeatMap mDOBiTemplateHeatMap = null;

    /**
     * 合并热度图数据
     *
     * @param pHMData
     * @param pImgData
     * @param xcError
     * @return
     */
    public byte[] expMergeHeatMapData(byte[] pHMData, byte[] pImgData, XCError xcError) {
        // Reads the max from the last successful heat map request; minValue is a tenth of it, e.g.
        // 250 gives 25, so weaker cells are not shown.
        int maxValue = mHeatMaxValue;

        int minValue = maxValue / 10;
        MergeWithByteArrayParam mergeParam = new MergeWithByteArrayParam();
        mergeParam.fTransparency = 0.2f;
        mergeParam.nColorNum = 10;
        // Uses mDoHeatMap, so a heat map request must have succeeded first or this throws.
        mergeParam.nWidth = mDoHeatMap._getArrayLineValue();
        mergeParam.nHeight = mDoHeatMap._getArrayColumnValue();
        mergeParam.nImgSize = pImgData.length;
        mergeParam.pHmData = pHMData;
        mergeParam.pImgData = pImgData;
        mergeParam.nMaxHmValue = maxValue;
        mergeParam.nMinShowHmValue = minValue;

        // Each heat cell takes 4 bytes: a 30 by 20 grid needs exactly 2400 bytes, and any other
        // length returns null before merging.
        int hmCount = mergeParam.nWidth * mergeParam.nHeight * 4;
        if (hmCount != pHMData.length) {
            return null;
        }

        MergeResponse mergeResponse = new MergeResponse();
        HmError hmError = new HmError();

        boolean result = HmMergeComponent.MergeWithByteArray(mergeParam, mergeResponse, hmError);
        // On failure the merge error code is copied into xcError when one is given, and null is
        // returned.
        if (!result) {
            int errorCode = hmError.errorCode;
            if (xcError != null) {
                xcError.setErrorCode(errorCode);
            }
            return null;
        } else {
            byte[] MergeBytes = ByteArrayUtil.toByteArray(mergeResponse.pDstData);
            return MergeBytes;
        }
    }

    /**
     * 请求热度图模板
     *
     * @return
     */
    public OSVBITemplateHeatMap getDOBiTemplateHeatMap() {
        // Cached after the first lookup; if no template of type 0 exists, the list is searched
        // again on each call.
        if (mDOBiTemplateHeatMap == null) {
            List<OSVBITemplate> biTemplateList = OSVBiService.getBiTemplateList();
            for (OSVBITemplate biTemplate : biTemplateList) {
                if (biTemplate.getType() == 0) {
                    mDOBiTemplateHeatMap = (OSVBITemplateHeatMap) biTemplate;
                    break;
                }
            }
        }
        return mDOBiTemplateHeatMap;
    }

    /**
     * 请求轨迹分视频模板
     *
     * @return
     */
    public OSVBITemplatePath getDOBiTemplatePath() {
        // Not cached; searches the template list for type 5 on every call and returns null if none
        // is found.
        List<OSVBITemplate> biTemplateList = OSVBiService.getBiTemplateList();
        for (OSVBITemplate biTemplate : biTemplateList) {
            if (biTemplate.getType() == 5) {
                return (OSVBITemplatePath) biTemplate;
            }
        }
        return null;
    }

    /**
     * 获取热图数据
     *
     * @return
     */
    public OSVHeatMapEntity getHeatMap() {
        return mDoHeatMap;
    }

    /**
     * 获取有热图数据的监控点列表
     *
     * @return
     */
    public List<OSVCameraEntity> getHeatMapCameraList() {
        // Replaced with the pager's list on each camera request, so callers holding the old
        // reference do not see later pages.
        return mBIHeatMapCameraList;
    }

    /**
     * 获取热图数据集合
     *
     * @return
     */
    public List<OSVHeatMapEntity> getHeatMaps() {
        return mHeatMaps;
    }

    /**
     * 是否还有更多摄像头
     *
     * @return
     */
    public boolean hasMoreHeatMapCameras() {
        return mHasMoreHeatMapCameras;
    }


    /**
     * 获取监控点列表
     *
     * @param pageSerial
     * @return
     */
    public XCError requestHeatMapCameras(PAGE_SERIAL pageSerial) {
        XCError xcError = new XCError(0, "", "");
        // The pager is created once for the login user's root area and reused for paging.
        if (mDOHeatCameraListBehavior == null) {
            mDOHeatCameraListBehavior =
                    ResourceCache.getInstance().getCameraPager2(3, OSBServer.getLoginUser().getRootArea());
        }
        // Any serial other than PAGE_NEXT reloads from the first page.
        switch (pageSerial) {
            case PAGE_NEXT:
                mDOHeatCameraListBehavior.loadNextPage(xcError);
                break;
            default:
                mDOHeatCameraListBehavior.loadFirstPage(xcError);
                break;
        }
        mBIHeatMapCameraList = mDOHeatCameraListBehavior.getCameras();
        mHasMoreHeatMapCameras = mDOHeatCameraListBehavior.isHasMore();
        return xcError;
    }

    /**
     * 请求BI轨迹分析热度图
     *
     * @param index        索引
     * @param calendarFrom 开始时间的日历对象(生成XCTime对象)
     * @param calendarTo   结束时间的日历对象(生成XCTime对象)
     * @param width        热度图的宽度
     * @param height       热度图的高度
     * @param xcError      XC错误的响应类
     * @return 返回码流数组
     */
    public byte[] requestPathHeatMapInfo(final int index, Calendar calendarFrom, Calendar calendarTo,
                                         final int width, final int height, final int movement, XCError xcError) {
        // The offset is whole hours from the raw offset, so daylight saving is ignored and zones
        // such as +5:30 truncate to 5.
        XCTime timeFrom = new XCTime(calendarFrom.getTimeInMillis(), calendarFrom.getTimeZone().getRawOffset() / 1000 / 3600);
        XCTime timeTo = new XCTime(calendarTo.getTimeInMillis(), calendarTo.getTimeZone().getRawOffset() / 1000 / 3600);
        //抽象模板类
        OSVBITemplate biTemplate = null;
        //请求错误对象
        XCError requestError = new XCError(0, "");
        //获取BI模板列表
        List<OSVBITemplate> biTemplateList = OSVBiService.getBiTemplateList();
        for (OSVBITemplate osvbiTemplate : biTemplateList) {
            if (osvbiTemplate.getType() == 5) {
                biTemplate = osvbiTemplate;
                break;
            }
        }
        if (biTemplate == null) {
            return null;
        }

        // The server index is one-based, so index 0 is sent as 1.
        OSVHeatMapEntity heatMap = ((OSVBITemplatePath) biTemplate).requestHeatMap(width, height, timeFrom, timeTo, index + 1, movement, requestError);
        if (requestError.getErrorCode() != 0) {
            xcError.setErrorCode(requestError.getErrorCode());
            // On error this returns an empty array, while the heat map request below returns null;
            // the stored heat map and max are left unchanged.
            return new byte[0];
        }
        mDoHeatMap = heatMap;
        mHeatMaxValue = mDoHeatMap._getHeatMaxValue();
        return mDoHeatMap._getBiHeatMapArrayInfo();
    }

    /**
     * 请求热度图
     *
     * @param index        索引
     * @param calendarFrom 开始时间的日历对象(生成XCTime对象)
     * @param calendarTo   结束时间的日历对象(生成XCTime对象)
     * @param width        热度图的宽度
     * @param height       热度图的高度
     * @param movement     步长
     * @param xcError      XC错误的响应类
     * @return 返回码流数组
     */
    public byte[] requestPro4xHeatMapInfo(final int index, Calendar calendarFrom, Calendar calendarTo,
                                          final int width, final int height, final int movement, XCError xcError) {
        XCTime timeFrom = new XCTime(calendarFrom.getTimeInMillis(), calendarFrom.getTimeZone().getRawOffset() / 1000 / 3600);
        XCTime timeTo = new XCTime(calendarTo.getTimeInMillis(), calendarTo.getTimeZone().getRawOffset() / 1000 / 3600);
        //抽象模板类
        OSVBITemplate biTemplate = null;
        //热图实体对象
        OSVHeatMapEntity heatMap;
        //请求错误对象
        XCError requestError = new XCError(0, "");
        //获取BI模板列表
        List<OSVBITemplate> biTemplateList = OSVBiService.getBiTemplateList();

        for (OSVBITemplate osvbiTemplate : biTemplateList) {
            if (osvbiTemplate.getType() == 0) {
                biTemplate = osvbiTemplate;
                break;
            }
        }
        if (biTemplate == null) {
            return null;
        }
        OSVBITemplateHeatMap heatMapTemplate = (OSVBITemplateHeatMap) biTemplate;
        // 按服务器协议版本选择请求方式
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            heatMap = heatMapTemplate.requestHeatMap(width, height, timeFrom, timeTo, index + 1, movement, requestError);
        } else {
            heatMap = heatMapTemplate.requestHeatMap(width, height, timeFrom, timeTo, index + 1, requestError);
        }
        if (requestError.getErrorCode() != 0) {
            xcError.setErrorCode(requestError.getErrorCode());
            return null;
        }
        // Stores the heat map and its max so a later merge uses this grid's size and scale.
        mDoHeatMap = heatMap;
        mHeatMaxValue = mDoHeatMap._getHeatMaxValue();
        return mDoHeatMap._getBiHeatMapArrayInfo();
    }


}
