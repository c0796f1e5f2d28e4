package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBCustomFieldListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 自定义字段服务类
 */
public class OSBCustomFieldService {
    /**
     * 获取自定义字段列表
     *
     * @param pageIndex  当前页
     * @param itemNumber 每页数据项
     * @param error      错误信息
     * @return 自定义字段列表请求结果，包括成功情况和失败情况
     */
    public static native OSBCustomFieldListResult requestCustomFieldList(int pageIndex, int itemNumber, XCError error);
}
