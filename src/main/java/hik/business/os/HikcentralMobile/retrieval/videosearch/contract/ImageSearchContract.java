package hik.business.os.HikcentralMobile.retrieval.videosearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;

import java.util.List;

public interface ImageSearchContract {

    /**
     * View for person search results; the presenter drives it through these calls.
     */
    interface ImageSearchView {

        void close();

        /**
         * The refresh flag is passed through to the view as given.
         */
        void showPersons(List<PersonInfo> persons, boolean refresh);

        void setListener(ImageSearchListener listener);

        void showPersonImage(PersonInfo person, Bitmap bitmap);

        void setLoading(boolean loading);
    }

    interface ImageSearchListener {

        void onCancel();

        void onPersonSelected(PersonInfo person);

        /**
         * PAGE_FIRST reloads, while PAGE_NEXT and PAGE_PREVIOUS page from the current result.
         */
        void onPageRequested(String name, PAGE_SERIAL page);
    }
}
