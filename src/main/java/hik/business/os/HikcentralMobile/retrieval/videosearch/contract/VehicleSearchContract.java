package hik.business.os.HikcentralMobile.retrieval.videosearch.contract;

public interface VehicleSearchContract {

    /**
     * View for the tag-type panel, driven by VehicleSearchPresenter.
     */
    interface VehicleSearchView {
        void showPage(int i);

        void showItem(VehicleSearchItem item);

        void setLoading(boolean loading);
    }

    /**
     * Marker type with no members, implemented by the presenter.
     */
    interface VehicleSearchItem {

    }

}
