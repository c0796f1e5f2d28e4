package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 逻辑资源服务类
 */
public class OSBLogicalResourceService {
    /**
     * 请求逻辑资源列表
     *
     * @param pageIndex     当前页数
     * @param itemNumber    每页数据项
     * @param parentArea    所属区域，注意：必须含有ID
     * @param resourceTypes 逻辑资源类型列表，参考{@link OSBLogicalResourceType}
     * @param error         错误信息
     * @return 逻辑资源列表请求结果，包括成功情况和失败情况
     */
    public static native OSBLogicalResourceListResult requestLogicalResourceList(int pageIndex, int itemNumber, OSBAreaEntity parentArea, int[] resourceTypes, XCError error);

    /**
     * 请求收藏中逻辑资源列表
     *
     * @param pageIndex     当前页数
     * @param itemNumber    每页数据项
     * @param resourceTypes 逻辑资源类型列表，参考{@link OSBLogicalResourceType}
     * @param error         错误信息
     * @return 逻辑资源列表请求结果，包括成功情况和失败情况
     */
    public static native OSBLogicalResourceListResult requestFavoriteLogicalResourceList(int pageIndex, int itemNumber, int[] resourceTypes, XCError error);
}
