package hik.business.os.HikcentralMobile.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.List;

/**
 * 设备列表视图
 */
public interface ResourceDeviceContract {

    interface View2 {

        void bindDeviceListener(Listener listener);

        void showDeviceList();

        void hideDeviceList();

        /**
         * The firstPage flag says whether the nodes begin a fresh list.
         */
        void showDevices(List<TreeNode> nodes, boolean firstPage);
    }

    interface Listener {

        /**
         * Reports which device page was requested.
         */
        void onDeviceTab(PAGE_SERIAL serial);

        void onDeviceSelected(TreeNode node);
    }
}
