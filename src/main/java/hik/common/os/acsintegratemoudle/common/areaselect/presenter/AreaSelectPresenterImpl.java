package hik.common.os.acsintegratemoudle.common.areaselect.presenter;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.common.os.acsintegratemoudle.common.areaselect.contract.AreaSelectContract;
import hik.common.os.acsintegratemoudle.common.areaselect.model.AreaNode;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Keeps the chain of opened areas, plus a snapshot of it to restore when the view and the chain
 * fall out of step.
 */
public class AreaSelectPresenterImpl extends BasePresenter implements AreaSelectContract.AreaSelectContractPresenter {
    private AreaSelectContract.AreaSelectContractView view;
    private List<AreaNode> savedAreas = new ArrayList<>();//缓存的区域链
    private List<AreaNode> areas = new ArrayList<>();//区域链
    private TreeNode selectedArea; //选中的区域
    private AreaSelectCallback callback; //选中回调

    public AreaSelectPresenterImpl(AreaSelectContract.AreaSelectContractView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * 查询的区域
     *
     * @param index
     * @param area
     */
    private void loadArea(final int index, ResourceArea area, PAGE_SERIAL pageSerial) {
        // Each load runs on its own new cached pool, so several loads can run at once and finish
        // in any order.
        new AreaLoadTask(index, (OSBAreaEntity) area, pageSerial).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Loads one page of an area's children in the background, then updates the chain and view on
     * the UI thread.
     */
    private class AreaLoadTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * -1 means the load started from the selected area rather than from a level in the chain.
         */
        private int index = -1;
        private XCError error = new XCError();
        private String errorMessage;

        private OSBAreaEntity area;
        private List<TreeNode> children;
        private PAGE_SERIAL pageSerial;

        AreaLoadTask(int index, OSBAreaEntity area, PAGE_SERIAL pageSerial) {
            this.index = index;
            this.area = area;
            this.pageSerial = pageSerial;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return loadInBackground();
        }

        private Boolean loadInBackground() {
            AreaPager pager = ResourceCache.getInstance().getAreaPager(area);
            switch (pageSerial) {
                case PAGE_FIRST:
                    pager.loadFirstPage(error);
                    break;
                case PAGE_NEXT:
                    pager.loadNextPage(error);//多页查询
                    break;
                case PAGE_PREVIOUS:
                    pager.loadPreviousPage(error);
                    break;
                default:
                    break;
            }
            // An empty error or the no-data error both count as success, so an area with no
            // children still reaches the selection branch.
            if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
                children = ((TreeNode) area).getChildren();
                return true;
            } else {
                errorMessage = ErrorMessages.describe(error);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            deliverResult(result);
        }

        protected void deliverResult(Boolean result) {
            super.onPostExecute(result);
            TreeNode root = (TreeNode) area;
            if (!result) {
                // On a failed next-page load the view is still given the area, so it can show what
                // is already loaded.
                if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                    view.addItem(index, root);
                }
                if (!handleError(error)) {
                    view.showError(errorMessage);
                }
            } else {
                List<TreeNode> children = root.getChildren();
                //首次进入，查询当前区域下的子区域
                if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                    // A leaf area becomes the selection; an area with children is expanded as a
                    // new level instead.
                    if (children == null || children.size() == 0) {
                        //设置选中
                        selectedArea = root;
                        // Levels deeper than this index are dropped before the chain is changed.
                        if (index < areas.size() - 1) {
                            trimAfter(index);
                        }
                        updateArea(index, root);
                        saveSnapshot();
                        // Index -1 starts a new level at the end of the chain instead of updating
                        // an existing one.
                        if (index != -1) {
                            view.updateItem(index, root);
                            if (callback != null) {
                                callback.onSelected(root);
                            }
                        } else {
                            appendArea(root);
                            //展开当前子区域
                            view.onItemSelect(index, root);
                        }
                    } else {
                        //展开当前子区域
                        view.onItemSelect(index, root);
                        // Only a load that starts from the selected area saves the chain before it
                        // grows.
                        if (index < 0) {
                            saveSnapshot();
                        }
                        if (index < areas.size() - 1) {
                            trimAfter(index);
                        }
                        appendArea(root);
                        //大于0处理
                        if (index > 0) {
                            updateArea(index, root);
                        }
                    }
                } else if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                    view.addItem(index, root);
                } else {
                    view.prependAreas(index, root);
                }
            }
        }
    }

    /**
     * Ignores an index outside the chain, such as -1.
     */
    private void updateArea(int index, TreeNode area) {
        if (index >= 0 && index < areas.size()) {
            AreaNode node = areas.get(index);
            node.setChild(area);
        }
    }

    /**
     * 添加区域
     *
     * @param area
     */
    private void appendArea(TreeNode area) {
        AreaNode node = new AreaNode();
        node.setArea(area);
        areas.add(node);
    }

    /**
     * 查询区域
     *
     * @param index
     * @return
     */
    private TreeNode getArea(int index) {
        if (index >= 0 && index < areas.size()) {
            return areas.get(index).getArea();
        }
        return null;
    }


    /**
     * Finds the deepest saved level that has a child, stopping at 0; an empty snapshot gives -1.
     */
    private int lastLoadedIndex() {
        int index = savedAreas.size() - 1;
        while (index > 0) {
            AreaNode node = savedAreas.get(index);
            if (node.getChild() != null) {
                break;
            }
            index--;
        }
        return index;
    }

    /**
     * Keeps levels 0 to index; for example index 1 on five levels leaves two, and an index out of
     * range removes nothing.
     */
    private void trimAfter(int index) {
        if (index >= 0 && index < areas.size()) {
            for (int i = areas.size() - 1; i > index; i--) {
                areas.remove(i);
            }
        }
    }

    /**
     * 保存当前镜像
     */
    private void saveSnapshot() {
        // Copies only the list; the AreaNode objects are shared, so later setChild calls are seen
        // in both lists.
        savedAreas.clear();
        savedAreas.addAll(areas);
    }

    private void restoreSnapshot() {
        areas.clear();
        areas.addAll(savedAreas);
    }

    /**
     * 同UI
     */
    public void syncView() {
        // If the view shows more levels than were loaded, the extra ones are trimmed; if fewer,
        // the saved chain is restored.
        if (view.getCurrentLevel() > lastLoadedIndex()) {
            //view selected大于
            trimAfter(lastLoadedIndex());
        } else if (view.getCurrentLevel() < lastLoadedIndex()) {
            restoreSnapshot();
        }
        view.replaceItem(selectedArea, lastLoadedIndex());
    }


    @Override
    public void loadNextPage(int index) {
        TreeNode parent = getArea(index);
        loadArea(index, (ResourceArea) parent, PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void onItemSelect(int index, TreeNode area) {
        // Index -1 reloads from the current selection instead of the area passed in.
        ResourceArea parent = (ResourceArea) (index == -1 ? selectedArea : area);
        loadArea(index, parent, PAGE_SERIAL.PAGE_FIRST);
    }

    /**
     * 设置默认根区域
     *
     * @param area
     */
    public void setRootArea(TreeNode area) {
        // Sets a new root and empties both the chain and the snapshot, so the next load starts
        // over.
        this.selectedArea = area;
        this.savedAreas.clear();
        this.areas.clear();
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(AreaSelectCallback callback) {
        this.callback = callback;
    }

    public void reload() {
        view.refresh();
    }

    public TreeNode getSelectedArea() {
        return selectedArea;
    }

    @Override
    public void selectArea(int index) {
        // The index must be inside the chain, or get throws.
        AreaNode node = areas.get(index);
        TreeNode area = node.getArea();
        selectedArea = area;
        if (callback != null) {
            callback.onSelected(selectedArea);
        }
        // Drops the deeper levels, so the chosen level becomes the last one before the snapshot is
        // taken.
        if (index < areas.size() - 1) {
            trimAfter(index);
        }
        updateArea(index, selectedArea);
        saveSnapshot();
    }

    public interface AreaSelectCallback {
        void onSelected(TreeNode area);
    }
}
