package hik.common.os.acsintegratemoudle.common.areaselect.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

/**
 * Area picker shown as a chain of levels; index is the level position in that chain.
 */
public interface AreaSelectContract {
    interface AreaSelectContractView extends MvpView<AreaSelectContractPresenter> {
        void addItem(int index, TreeNode area);

        void updateItem(int index, TreeNode area);

        void prependAreas(int index, TreeNode area);

        /**
         * Argument order is area then index, unlike the other item methods.
         */
        void replaceItem(TreeNode area, int index);

        void refresh();

        void onItemSelect(int index, TreeNode area);

        void showError(String message);

        int getCurrentLevel();
    }

    interface AreaSelectContractPresenter extends BaseModel {
        /**
         * Loads the next page of children for the area at that level.
         */
        void loadNextPage(int index);

        void onItemSelect(int index, TreeNode area);

        void selectArea(int index);


    }
}
