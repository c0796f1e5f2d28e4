package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * 人员组对象Entity，全部通过SDK提供的Service来获取
 */
public class OSBPersonGroupEntity {
    /**
     * 人员组ID
     */
    public native String getID();

    /**
     * 人员组名称
     */
    public native String getName();

    /**
     * 人员组类型，参考{@link OSBPersonGroupType}
     */
    public native int getPersonGroupType();

    /**
     * 是否有子人员组
     */
    public native boolean hasChildGroup();

    /**
     * 请求人员组父节点
     */
    public native OSBPersonGroupEntity getParentGroup();

    /**
     * 请求人员组信息
     *
     * @param error 错误信息
     */
    public native boolean requestGroupInfo(XCError error);
}
