package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;
import java.util.HashMap;

public interface FaceMatchContract {
    /**
     * View side of face matching: it shows or hides itself and reports whether it is visible.
     */
    interface View2 {

        void show();

        void hide();

        boolean isVisible();
    }

    interface Presenter {

        void load();

        /**
         * Each face-match group is mapped to the list of devices belonging to it.
         */
        void showGroups(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups);

        void setCallback(FaceMatchContract.View2 callback);

        void refresh();
    }

}
