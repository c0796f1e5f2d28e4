package hik.business.os.HikcentralMobile.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.map.control.MapVideoControl;

/**
 * Contract between the web-based map screen and its controller. Most String arguments are JSON
 * sent from the map page.
 */
public interface MapContract {

    interface IView extends MvpView<IControl> {

        /**
         * The label, site, map, filter and radar methods below take the page's raw JSON message
         * unparsed.
         */
        void deleteLabel(String jsonMessage);

        void editLabel(String jsonMessage);

        void addLabel(String jsonMessage);

        void changeSite(String jsonMessage);

        void changeMap(String jsonMessage);

        void showToast(String str);

        void filterResource(String jsonMessage);

        void updateSelectNum(int num);

        View getVideoLandscapeView();

        View getVideoPortraitView();

        void updateVideoViewLayout(boolean needMove);

        void showVideoView(boolean show);

        void promptNoPlayResource();

        void promptMapNotExist();

        void updateEmapBtnVisibility(boolean show);

        void loadGISMap(String mapUrl);

        void cancelEditLabel();

        void showNoGIS();

        void updateRadarTrail(String jsonMessage);

        /**
         * Reports and sets whether the handler image is shown. The two methods are paired.
         */
        boolean isHandlerImageShow();

        void setHandlerImageShow(boolean show);

        void updateScreenOrientation(String jsonMessage);

        void onDestroy();

        void onResume();

        View getVideoContentView();
    }

    /**
     * Controller side of the map screen. Its getters provide values the page requests, such as
     * session info, IDs, language and license.
     */
    interface IControl extends BaseModel {

        MapVideoControl getMapVideoControl();

        void handleMapError(String mapUrl);

        void showResourceDetail(String jsonMessage);

        void subscribeRadarTrail(String jsonMessage);

        void unsubscribeRadarTrail(String jsonMessage);

        String getSessionInfo(String key);

        String getSiteID();

        String getMapID();

        String getScreenOrientation();

        String getMapUrl();

        void cancelSelect();

        /**
         * Reports whether more resources can be selected before playback. It is checked against
         * the selection limit.
         */
        boolean canSelectMore();

        void startPlay();

        /**
         * isEdit chooses between adding and removing the resource described by the JSON.
         */
        void editSelectResource(String jsonMessage, boolean isEdit);

        String getResource();

        void showDialog(String errorMessage);

        String getLanguage();

        String getLicense();

        void goBack();

        String getScreenType();

        void showOrHideVideoView();
    }

}
