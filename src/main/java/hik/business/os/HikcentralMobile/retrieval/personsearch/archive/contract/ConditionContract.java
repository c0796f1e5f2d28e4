package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the view and callback interfaces used by the match-condition screen, which chooses face
 * match groups and their devices.
 */
public class ConditionContract {
    public interface ConditionPresenterSource extends MvpView {
        void showPicture(Bitmap bitmap);

        /**
         * The map keys a match group to the device entities chosen under it, as the view receives
         * them.
         */
        void setMatchGroups(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> map);
        void showConditions(boolean visible);
        void showFilter(boolean show);
        void setPanelVisible(boolean visible);
        void release();
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Searches person files with the chosen groups, devices, face image and similarity.
     */
    public interface FaceSearchPresenter extends BaseModel {
        void submitSearch(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> conditions, byte[] imageBytes, int similarity);

        boolean handleError(XCError error);
    }

    /**
     * Model-side callbacks that deliver search results and errors back to the condition screen.
     */
    public interface ConditionCallback extends BaseModel {

        /**
         * 搜索回调
         */
        void onResult(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> group, byte[] matchedFaceImage, int total);
        /**
         * handle error
         */
        boolean handleError(XCError xcError);
    }
}
