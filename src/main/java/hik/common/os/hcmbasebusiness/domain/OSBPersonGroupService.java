package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBPersonGroupListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 获取人员组列表服务类
 */
public class OSBPersonGroupService {
    /**
     * 获取人员组列表
     *
     * @param parentGroup 父人员组
     * @param error       错误信息
     * @return 人员组列表请求结果，包括成功情况和失败情况
     */
    public static native OSBPersonGroupListResult requestPersonGroupList(OSBPersonGroupEntity parentGroup, XCError error);
}
