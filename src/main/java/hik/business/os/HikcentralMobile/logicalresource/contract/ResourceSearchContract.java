package hik.business.os.HikcentralMobile.logicalresource.contract;

/**
 * 资源搜索View
 */
public interface ResourceSearchContract {

    interface Listener {

        /**
         * Called when the back image is tapped.
         */
        void onBack();
    }

    interface View2 {

        void bindSearchListener(Listener listener);

        void setTitle(String title);
    }
}
