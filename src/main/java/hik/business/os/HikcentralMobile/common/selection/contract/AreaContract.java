package hik.business.os.HikcentralMobile.common.selection.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

import java.util.ArrayList;

/**
 * CN:选择view的契约
 * EN:Contract of the selection view
 *
 */
public interface AreaContract {

    interface AreaPresenter extends BaseModel {

        /**
         * Starts loading from the top of the group tree.
         */
        void loadRoot();

        ArrayList<PersonGroup> getChildren(PersonGroup parent);

        /**
         * Loads the next page of items for the given level.
         */
        void loadMore(int level);

        void selectItem(int level, PersonGroup item);

        void setCallback(AreaCallback callback);
    }

    interface AreaView extends MvpView<AreaPresenter> {

        void showLevel(int level, PersonGroup item);

        void hide();

        /**
         * The level of the page now shown.
         */
        int getCurrentLevel();

        void selectLevel(PersonGroup item, int level);

        void onSelectionDone(int level, PersonGroup item);

    }

    interface AreaCallback {

        /**
         * Receives the group chosen when selection finishes.
         */
        void onSelected(PersonGroup item);
    }

}
