package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;

/**
 * 描述：人员组，人员管理的资源树节点
 */

public interface PersonGroup {
    /**
     * 获取组名
     *
     * @return 组名
     */
    String getName();

    /**
     * 获取父节点
     *
     * @return
     */
    OSBPersonGroupEntity getParentGroup();

    /**
     * 是否存在子节点
     *
     * @return
     */
    boolean hasChildGroup();
}
