package hik.business.os.HikcentralMobile.map.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;

import java.util.List;

/**
 * Contract for the e-map list.
 */
public interface EmapListContract {

    interface IView extends MvpView<IControl> {
        /**
         * The flag tells the view whether the list results from a search-bar query.
         */
        void updateEmapList(List<LocationInfo> allDataList, boolean isSearchBarSearch);
    }

    interface IControl extends BaseModel {
        void loadEmap(LocationInfo location);
    }

}
