package hik.business.os.HikcentralMobile.view.contract;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.List;

/**
 * Source of the resource type tabs.
 */
public interface TypeContract {
    interface TypeView {
    }

    interface TypeSource {
        /**
         * Returns the types in display order.
         */
        List<LOGICAL_RESOURCE_TYPE> getTypes();
    }
}
