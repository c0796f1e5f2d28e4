package hik.business.os.HikcentralMobile.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;

import java.util.List;

public interface ResourceAreaContract {

    interface View2 extends MvpView<Presenter> {

        void showAreaView();

        void showAreaItems(List<AreaNode> nodes, boolean firstPage);

        void showAreaNames(List<String> names);

        void showAreaItem(AreaNode node);

        void hideAreaView();

        /**
         * lastPage signals that no further pages follow.
         */
        void appendAreaItems(List<AreaNode> nodes, boolean lastPage);
    }

    interface Presenter extends BaseModel {

        void onAreaPage(PAGE_SERIAL serial);

        void onAreaSelected(AreaNode node);

        void removeSearchHistory(String keyword);

        void onAreaReset();

        /**
         * Paged search that pairs a keyword with a page serial; onAreaReset returns to the
         * unfiltered list.
         */
        void onAreaSearchPage(String keyword, PAGE_SERIAL serial);

        void onAreaLoad();
    }
}
