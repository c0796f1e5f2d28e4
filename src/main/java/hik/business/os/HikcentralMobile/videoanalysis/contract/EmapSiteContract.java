package hik.business.os.HikcentralMobile.videoanalysis.contract;

import android.view.View;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;

import java.util.ArrayList;

public interface EmapSiteContract {
    interface IEmapSiteViewModule {
        void setIEmapSiteControl(IEmapSiteControl control);

        /**
         * Shows the locations under the given area node.
         */
        void updateListData(ArrayList<LocationInfo> locationInfoList, AreaNode areaNode);

        void onDestroy();

        View getSiteSelectRootView();

        void showSelectState(boolean isSelect, ImageView itemSelectIcon);

        void showCurrentSite(String siteName);

        void showResourceView();
    }

    interface IEmapSiteControl {
        void requestEmapSitesList();

        void showOrHideSiteView();

        void initData(int analysisType);

        void backAndReset();

        void showResourceView();

        /**
         * Receives the chosen location and area when selection ends.
         */
        void completed(LocationInfo currentLocationInfo, AreaNode currentNodeInfo);
    }
}
