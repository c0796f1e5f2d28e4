package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUFactory;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogParamEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogService;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleLogListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

public class VehicleLogPager {

    /**
     * firstPage, pendingHead and pendingTail are never read in this class.
     */
    private int firstPage = 0;

    private int nextPage = 0;

    private boolean pendingHead = false;

    private boolean pendingTail = false;

    private boolean hasMore = false;

    //开始时间
    private XCTime beginTime;

    //结束时间
    private XCTime endTime;

    // 查询资源列表
    private ArrayList<IOSBLogicalResourceEntity> resources;

    // 过滤结果状态
    private int markStatus;

    //国家码
    private int country;

    //车牌号
    private String plateLicense;

    //车主名
    private String ownerName;

    private int searchType;

    private OSUVehicleTypeEntity vehicleType;

    private OSUVehicleBrandEntity vehicleBrand;

    private OSUVehicleColorEntity vehicleColor;

    private int vehicleDirectionType;

    private boolean noPlateLicense;


    //数据实体存放列表，使用线性表来记录
    private List<Pair<IOSUVehicleLog, Integer>> entries = new ArrayList<>();


    /**
     * The filter values are kept as given and sent unchanged with every page request, so a new
     * search needs a new pager.
     */
    public VehicleLogPager(XCTime beginTime,
                           XCTime endTime,
                           ArrayList<IOSBLogicalResourceEntity> resources,
                           int markState,
                           int country,
                           String plateLicense,
                           String ownerName,
                           int searchType,
                           OSUVehicleTypeEntity vehicleType,
                           OSUVehicleBrandEntity vehicleBrand,
                           OSUVehicleColorEntity vehicleColor,
                           int vehicleDirectionType,
                           boolean noPlateLicense) {
        // resources is stored by reference, so later changes to the caller's list affect later
        // page requests.
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.resources = resources;
        this.markStatus = markState;
        this.country = country;
        this.plateLicense = plateLicense;
        this.ownerName = ownerName;
        this.searchType = searchType;
        this.vehicleType = vehicleType;
        this.vehicleBrand = vehicleBrand;
        this.vehicleColor = vehicleColor;
        this.vehicleDirectionType = vehicleDirectionType;
        this.noPlateLicense = noPlateLicense;
    }

    /**
     * 分页获取车辆日志列表
     *
     * @param page http页码，起始页为1
     * @param size 分页数据量
     * @param error 错误码
     * @return 本页车辆日志列表
     */
    private ArrayList<IOSUVehicleLog> fetchPage(int page, int size, XCError error) {
        ArrayList<IOSUVehicleLog> pageList = new ArrayList<>();

        // A fresh parameter entity is built on every call from the stored filter fields.
        OSUVehicleLogParamEntity vehicleLogParamEntity = OSUFactory.createVehicleLogParamEntity();
        vehicleLogParamEntity.setEndTime(endTime);
        vehicleLogParamEntity.setBeginTime(beginTime);
        vehicleLogParamEntity.setCountry(country);
        vehicleLogParamEntity.setMarkstatus(markStatus);
        vehicleLogParamEntity.setOwnerName(ownerName);
        vehicleLogParamEntity.setPlateLicense(plateLicense);
        vehicleLogParamEntity.setResources(resources);
        vehicleLogParamEntity.setSearchType(searchType);
        vehicleLogParamEntity.setNoPlateLicense(noPlateLicense);
        vehicleLogParamEntity.setVehicleBrand(vehicleBrand);
        vehicleLogParamEntity.setVehicleColor(vehicleColor);
        vehicleLogParamEntity.setVehicleDirectionType(vehicleDirectionType);
        vehicleLogParamEntity.setVehicleType(vehicleType);

        OSUVehicleLogListResult listResult = OSUVehicleLogService.getVehicleLogList(vehicleLogParamEntity, page, size, error);

        // If the request fails, hasMore keeps the value from the last successful page.
        if (listResult == null || error.getErrorCode() != 0) {
            return pageList;
        }

        pageList.addAll(listResult.getVehicleLogList());
        // Unlike the resource pagers, hasMore comes from the server result instead of comparing
        // the page size.
        this.hasMore = listResult.isHasMore();

        return pageList;
    }

    /**
     * 刷新日志列表，清空列表并填充首批数据
     *
     * @param error 错误码
     * @return 首页日志列表
     */
    public ArrayList<IOSUVehicleLog> refresh(XCError error) {
        ArrayList<IOSUVehicleLog> pageList = this.fetchPage(1, 64, error);

        // entries are replaced only on success; a failed refresh keeps the earlier logs and
        // nextPage.
        if (error.getErrorCode() == 0) {
            this.entries.clear();
            for (IOSUVehicleLog s : pageList) {
                this.entries.add(Pair.create(s, Integer.valueOf(1)));
            }

            // After refresh, page 1 is loaded and loadNext continues from page 2.
            this.nextPage = 2;
        }

        return pageList;
    }

    /**
     * 是否有更多数据
     *
     * @return 是否有更多资源
     */
    public boolean hasMore() {
        return this.hasMore;
    }

    /**
     * 获取收集的车辆日志列表
     *
     * @return 返回新建的列表
     */
    public ArrayList<IOSUVehicleLog> getVehicleLogs() {
        ArrayList<IOSUVehicleLog> logs = new ArrayList<>();
        for (Pair<IOSUVehicleLog, Integer> dp : this.entries) {
            logs.add(dp.first);
        }
        return logs;
    }

    /**
     * 从下一页加载更多数据，同时页号也会随之增加
     *
     * @param error 错误码
     * @return 本次加载的车辆日志列表
     */
    public ArrayList<IOSUVehicleLog> loadNext(XCError error) {

        ArrayList<IOSUVehicleLog> logs = this.fetchPage(
                this.nextPage, 64, error);

        for (IOSUVehicleLog s : logs) {
            // Logs are appended without a duplicate check, so records that move between pages
            // while paging can appear twice.
            this.entries.add(Pair.create(s, Integer.valueOf(this.nextPage)));
        }

        // nextPage moves on only after a non-empty page, so an empty result asks for the same page
        // next time.
        this.nextPage = logs.size() > 0 ? (this.nextPage + 1) : this.nextPage;

        // Logs appended before an error are kept in entries even though an empty list is returned.
        if (error.getErrorCode() == 0) {
            return logs;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns null rather than an empty list, so callers must check for null.
     */
    public ArrayList<IOSUVehicleLog> loadPrevious(XCError error) {
        return null;
    }
}
