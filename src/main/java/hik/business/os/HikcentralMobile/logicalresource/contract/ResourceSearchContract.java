package hik.business.os.HikcentralMobile.logicalresource.contract;

/**
 * 资源搜索View
 */
public interface ResourceSearchContract {

    interface Listener {

        /**
         * Called when the search text is cleared.
         */
        void onSearchClear();
    }

    interface View2 {

        void bindSearchListener(Listener listener);

        void setSearchText(String keyword);
    }
}
