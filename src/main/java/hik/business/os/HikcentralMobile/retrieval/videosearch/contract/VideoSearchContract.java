package hik.business.os.HikcentralMobile.retrieval.videosearch.contract;

public interface VideoSearchContract {
    /**
     * View side of the storage-type page, driven by VideoSearchPresenter.
     */
    interface VideoSearchView {

        void showPage(int selectedType);

        void showItem(VideoSearchItem item);

        void setLoading(boolean loading);
    }


    /**
     * Marker type with no members; the presenter passes itself as the item.
     */
    interface VideoSearchItem {

    }
}
