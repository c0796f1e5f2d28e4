package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * 描述：操作组，一个操作组仅显示成一个按钮
 */

public interface OperationGroup {
    /**
     * 获取操作组里的所有参数
     * @return 参数列表
     */
    List<OperationParam> getParams();

    /**
     * 获取操作名称
     * @return 操作名称
     */
    String getOperationName();
}
