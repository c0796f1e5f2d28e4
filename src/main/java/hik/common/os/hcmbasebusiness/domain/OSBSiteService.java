package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 站点相关服务类
 */
public class OSBSiteService {
    /**
     * 请求远程站点列表（联邦站点）
     *
     * @param pageIndex  当前页
     * @param itemNumber 每页数据项
     * @param error      错误信息
     * @return 远程站点列表请求结果，包括成功情况和失败情况
     */
    public static native OSBSiteListResult requestSiteList(int pageIndex, int itemNumber, XCError error);

    /**
     * 搜索远程站点列表
     *
     * @param pageIndex  当前页
     * @param itemNumber 每页数据项
     * @param keyword    搜索关键字
     * @param error      错误信息
     * @return 远程站点列表请求结果，包括成功情况和失败情况
     */
    public static native OSBSiteListResult requestSiteList(int pageIndex, int itemNumber, String keyword, XCError error);
}
