package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.contract;

public interface FacePictureContract {

    /**
     * Search modes a face picture search can be in; the captured picture view always reports
     * CAPTURED_PICTURES.
     */
    enum FACE_PICTURE_SEARCH_TYPE_ENUM {
        CAPTURED_PICTURES,
        MATCHED_PICTURES,
        FREQUENTLY_APPEARED_PERSON
    }

    /**
     * 搜索类型改变监听
     */
    interface SearchTypeListener {
        void onSearchTypeChanged(FACE_PICTURE_SEARCH_TYPE_ENUM type);
    }
}
