package hik.business.os.HikcentralMobile.retrieval.videosearch.contract;

public interface PlateSearchContract {
    /**
     * View for the plate search page, driven by PlateSearchPresenter.
     */
    interface PlateSearchView {

        void showItems(PlateSearchListener listener);

        void showMessage(String message);

        void setLoading(boolean loading);
    }


    interface PlateSearchListener {
        /**
         * PlateSearchPresenter passes this value straight to the view's setLoading.
         */
        void onResult(boolean loading);
    }
}
