package hik.common.os.acsintegratemoudle.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.List;

/**
 * Plain resource list view with a listener for selection and page changes.
 */
public interface ResourceContract {
    interface ResourceView {
        void setListener(final ResourceListener listener);

        /**
         * When append is true the resources are added after the current list instead of replacing
         * it.
         */
        void showResources(final List<TreeNode> resources, final boolean append);

        void clearSelection();
    }

    interface ResourceListener {
        void onItemSelected(final TreeNode resource);

        void onPageChanged(final PAGE_SERIAL pageSerial);
    }
}
