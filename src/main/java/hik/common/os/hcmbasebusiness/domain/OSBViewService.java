package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBViewListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 视图相关服务类
 */
public class OSBViewService {
    /**
     * 请求视图列表
     *
     * @param pageIndex  当前页
     * @param itemNumber 每页数据项
     * @param viewType   视图类型（公有，私有）
     * @param error      错误信息
     * @return 视图列表请求结果，包括成功情况和失败情况
     */
    public static native OSBViewListResult requestViewList(int pageIndex, int itemNumber, int viewType, XCError error);
}
