package hik.business.os.HikcentralMobile.common.areaselect.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

/**
 * Contract between the area drill-down list and the presenter that pages child areas.
 */
public interface AreaSelectContract {
    interface AreaView extends MvpView<AreaPresenter> {
        void refreshList();
        void insertArea(int position, TreeNode area);
        void replaceArea(int position, TreeNode area);
        void addAreas(int position, TreeNode area);
        void prependAreas(int position, TreeNode area);
        int getItemCount();
        void showSelection(TreeNode area, int position);
        void showError(String message);
    }

    interface AreaPresenter extends BaseModel {
        void selectArea(int position);
        /**
         * Position -1 makes the presenter load children of its current selection instead of the
         * given area.
         */
        void loadFirstPage(int position, TreeNode area);
        void loadNextPage(int position);
    }
}
