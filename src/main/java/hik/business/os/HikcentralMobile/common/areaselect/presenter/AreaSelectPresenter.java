package hik.business.os.HikcentralMobile.common.areaselect.presenter;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.common.areaselect.contract.AreaSelectContract;
import hik.business.os.HikcentralMobile.common.areaselect.model.AreaSelection;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Keeps the chain of levels in areas and the last confirmed chain in loadedAreas, so a partly
 * browsed chain can be trimmed back or restored.
 */
public class AreaSelectPresenter extends BasePresenter implements AreaSelectContract.AreaPresenter {
    public interface SelectionListener {
        void onAreaSelected(TreeNode area);
    }

    private TreeNode selectedArea;
    private List<AreaSelection> loadedAreas = new ArrayList<>();
    private List<AreaSelection> areas = new ArrayList<>();
    private AreaSelectContract.AreaView view;
    private SelectionListener listener;

    public AreaSelectPresenter(AreaSelectContract.AreaView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private void loadAreaPage(int position, ResourceArea parent, PAGE_SERIAL serial) {
        LoadAreaTask loadAreaTask = new LoadAreaTask(position, (OSBAreaEntity)parent, serial);
        // Each load runs on a new cached pool, so loads started close together can finish in any
        // order.
        loadAreaTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void updateArea(int position, TreeNode newArea) {
        // Positions outside the list, including -1, are ignored.
        if (position >= 0 && position < areas.size()) {
            AreaSelection area = areas.get(position);
            area.setSecondary(newArea);
        }
    }

    private void appendArea(TreeNode area) {
        AreaSelection selection = new AreaSelection();
        selection.setPrimary(area);
        areas.add(selection);
    }

    private TreeNode getAreaAt(int position) {
        if (position >= 0 && position < areas.size()) {
            return areas.get(position).getPrimary();
        }
        return null;
    }

    // Index of the last saved level that has a secondary area set (never below 0 unless the list is empty)
    private int findLastLoadedIndex() {
        int index = loadedAreas.size() - 1;
        while (index > 0 && loadedAreas.get(index).getSecondary() == null) index--;
        return index;
    }

    /**
     * Keeps entries 0 through index; an index out of range leaves the list unchanged.
     */
    private void trimAreasAfter(int index) {
        if (index >= 0 && index < areas.size()) {
            for (int idx = areas.size() - 1; idx > index; idx--) {
                areas.remove(idx);
            }
        }
    }

    /**
     * Stores the same AreaSelection objects rather than copies, so later setSecondary calls affect
     * both lists.
     */
    private void saveLoadedAreas() {
        loadedAreas.clear();
        loadedAreas.addAll(areas);
    }

    private void restoreLoadedAreas() {
        areas.clear();
        areas.addAll(loadedAreas);
    }

    /**
     * More rows shown than confirmed levels drops the unconfirmed levels; fewer rows brings the
     * saved chain back.
     */
    public void refresh() {
        if (view.getItemCount() > findLastLoadedIndex()) trimAreasAfter(findLastLoadedIndex());
        else if (view.getItemCount() < findLastLoadedIndex()) restoreLoadedAreas();
        view.showSelection(selectedArea, findLastLoadedIndex());
    }

    @Override
    public void loadNextPage(int position) {
        TreeNode area = getAreaAt(position);
        loadAreaPage(position, (ResourceArea)area, PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void loadFirstPage(int position, TreeNode area) {
        // Position -1 means reload children of the current selection.
        ResourceArea parent = position == -1 ? (ResourceArea)selectedArea : (ResourceArea)area;
        loadAreaPage(position, parent, PAGE_SERIAL.PAGE_FIRST);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * A new selection drops both the current and the saved chain.
     */
    public void setSelectedArea(TreeNode selectedArea) {
        this.selectedArea = selectedArea;
        loadedAreas.clear();
        areas.clear();
    }

    public void reload() {
        view.refreshList();
    }

    @Override
    public void selectArea(int position) {
        // Throws if position is outside the current list.
        selectedArea = areas.get(position).getPrimary();
        if (listener != null) listener.onAreaSelected(selectedArea);
        // Levels below the chosen one are dropped before its selection is recorded and saved.
        if (position < areas.size() - 1) {
            trimAreasAfter(position);
        }
        updateArea(position, selectedArea);
        saveLoadedAreas();
    }

    public TreeNode getSelectedArea() {
        return selectedArea;
    }

    private class LoadAreaTask extends AsyncTask<Void, Void, Boolean> {
        private int position = -1;
        private XCError error = new XCError();
        private OSBAreaEntity area;
        private String errorMessage;
        private List<TreeNode> loadedList;
        private PAGE_SERIAL serial;

        LoadAreaTask(int position, OSBAreaEntity area, PAGE_SERIAL serial) {
            this.position = position;
            this.area = area;
            this.serial = serial;
        }

        @Override
        protected Boolean doInBackground(Void...params) {
            AreaPager pager = ResourceCache.getInstance().getAreaPager(area);
            switch (serial) {
                case PAGE_FIRST:
                    pager.loadFirstPage(error);
                    break;
                case PAGE_NEXT:
                    pager.loadNextPage(error);
                    break;
                case PAGE_PREVIOUS:
                    pager.loadPreviousPage(error);
                    break;
            }

            // A "no data" error still counts as a successful load
            if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
                loadedList = ((TreeNode)area).getChildren();
                return true;
            } else {
                errorMessage = ErrorMessages.describe(error);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            TreeNode child = (TreeNode)area;
            if (!result) {
                // A failed next page still notifies the view for this level, then the error is
                // shown unless handleError takes it.
                if (serial == PAGE_SERIAL.PAGE_NEXT) {
                    view.addAreas(position, child);
                }
                if (!handleError(error)) {
                    view.showError(errorMessage);
                }
                return;
            }
            if (serial == PAGE_SERIAL.PAGE_FIRST) {
                // An area without children is a leaf and becomes the selection
                if (loadedList == null || loadedList.size() == 0) {
                    selectedArea = child;
                    // A leaf drops any deeper levels, is recorded at its position and saved as the
                    // new confirmed chain.
                    if (position < areas.size() - 1) {
                        trimAreasAfter(position);
                    }
                    updateArea(position, child);
                    saveLoadedAreas();
                    // At -1 the leaf is the current selection itself, so it is appended as a new
                    // level and the listener is not called.
                    if (position != -1) {
                        view.replaceArea(position, child);
                        if (listener != null) listener.onAreaSelected(child);
                    } else {
                        appendArea(child);
                        view.insertArea(position, child);
                    }
                } else {
                    view.insertArea(position, child);
                    // A top-level load saves the chain before the new level is appended.
                    if (position < 0) {
                        saveLoadedAreas();
                    }
                    if (position < areas.size() - 1) {
                        trimAreasAfter(position);
                    }
                    appendArea(child);
                    // Position 0 is not updated here, unlike in the leaf branch.
                    if (position > 0) {
                        updateArea(position, child);
                    }
                }
            } else if (serial == PAGE_SERIAL.PAGE_NEXT) {
                view.addAreas(position, child);
            } else {
                view.prependAreas(position, child);
            }
        }
    }
}
