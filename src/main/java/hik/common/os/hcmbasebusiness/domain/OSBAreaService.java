package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 区域相关服务类
 */
public class OSBAreaService {
    /**
     * 请求区域列表
     *
     * @param pageIndex  当前页
     * @param itemNumber 每页数据项
     * @param parentArea 父区域Entity对象，必须已经有ID
     * @param error      错误信息
     * @return 区域列表请求结果，包括成功情况和失败情况
     */
    public static native OSBAreaListResult requestAreaList(int pageIndex, int itemNumber, OSBAreaEntity parentArea, XCError error);

    /**
     * 请求区域列表
     *
     * @param pageIndex    当前页
     * @param itemNumber   每页数据项
     * @param parentAreaId 父区域ID，必须已经有ID
     * @param site         站点Entity对象，必须已经有ID
     * @param error        错误信息
     * @return 区域列表请求结果，包括成功情况和失败情况
     */
    public static native OSBAreaListResult requestAreaList(int pageIndex, int itemNumber, String parentAreaId, OSBSiteEntity site, XCError error);
}
