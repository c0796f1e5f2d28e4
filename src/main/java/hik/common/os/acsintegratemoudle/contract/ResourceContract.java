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
         * hasMore tells the list whether another page can be loaded.
         */
        void showResources(final List<TreeNode> resources, final boolean hasMore);

        void clearSelection();
    }

    interface ResourceListener {
        void onItemSelected(final TreeNode resource);

        void onPageChanged(final PAGE_SERIAL pageSerial);
    }
}
