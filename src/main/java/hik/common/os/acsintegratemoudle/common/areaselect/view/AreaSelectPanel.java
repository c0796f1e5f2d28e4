package hik.common.os.acsintegratemoudle.common.areaselect.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.common.areaselect.view.AutoListView;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.common.areaselect.contract.AreaSelectContract;
import hik.common.os.acsintegratemoudle.common.areaselect.model.NamedArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择区域面板视图
 */

public class AreaSelectPanel extends BaseView implements View.OnClickListener, AreaSelectContract.AreaSelectContractView {
    /**
     * 所有层级数据
     */
    private List<Level> levels = new ArrayList<>();
    /**
     * 需要恢复的项
     */
    private Map<Integer, TreeNode> pendingSelections = new HashMap<>();
    /**
     * 已选择的项
     */
    private Map<Integer, TreeNode> userSelections = new HashMap<>();
    /**
     * Pager scroll指示
     */
    private ScrollViewPager pager;
    /**
     * area select presenter
     */
    private AreaSelectContract.AreaSelectContractPresenter presenter;

    private AreaSelectPanel(View view) {
        super(view);
    }

    /**
     * Returns null instead of throwing when the index is outside levels, so callers can ignore
     * stale level numbers held by listeners.
     */
    private AutoListView getListViewAt(int index) {
        if (index >= 0 && index < levels.size()) {
            Level level = levels.get(index);
            return level.listView;
        } else {
            return null;
        }
    }

    /**
     * Factory rather than constructor so onCreateView, which runs initView and initData, happens
     * before any caller can use the panel.
     */
    public static AreaSelectPanel newInstance(View view) {
        AreaSelectPanel panel = new AreaSelectPanel(view);
        panel.onCreateView();
        return panel;
    }

    /**
     * 移除level
     */
    private void removeLevels(int start, int end) {
        // Both bounds are inclusive and out-of-range requests are ignored. The loop walks downward
        // so each removal leaves lower indices unshifted. It stops above start, so the level at
        // start is kept: start 1, end 3 removes indices 3 and 2.
        if (start > end) {
            return;
        }
        if (start < 0 || end >= levels.size()) {
            return;
        }
        for (int i = end; i > start; i--) {
            levels.remove(i);
        }
    }

    /**
     * 添加level数据
     *
     * @param listView
     * @param adapter
     */
    private void addLevel(AutoListView listView, AreaListAdapter adapter) {
        // Levels are only ever appended, so a level's index matches the order in which pages were
        // added to the pager.
        Level level = new Level();
        level.listView = listView;
        level.adapter = adapter;

        levels.add(level);
    }

    private AreaListAdapter getAdapterAt(int index) {
        if (index >= 0 && index < levels.size()) {
            Level level = levels.get(index);
            return level.adapter;
        } else {
            return null;
        }
    }

    /**
     * 恢复选择
     *
     */
    private void restoreSelections(int index) {
        // Copies userSelections into pendingSelections, then reapplies them with highlighting to
        // every level up to and including index.
        pendingSelections.clear();
        Set<Integer> keys = userSelections.keySet();
        for (Integer key : keys) {
            pendingSelections.put(key, userSelections.get(key));
        }
        Set<Integer> pendingSelectionsKeys = pendingSelections.keySet();
        for (Integer key : pendingSelectionsKeys) {
            // HashMap key order is unspecified. The loop stops at the first key above index, so
            // later keys below index may be skipped.
            if (key > index) {
                return;
            }
            AreaListAdapter adapter = getAdapterAt(key);
            TreeNode item = pendingSelections.get(key);
            if (adapter != null && item != null) {
                adapter.setSelectedItem(item, true);
            }
        }
    }

    @Override
    public void refresh() {
        // Hides the panel without clearing levels or pages, so a later onItemSelect or replaceItem
        // shows the existing state again.
        setVisibility(View.GONE);
    }

    @Override
    public void onItemSelect(int index, TreeNode start) {

        // Marks the chosen parent in its own level without highlight before opening the child
        // page.
        AreaListAdapter adapter = getAdapterAt(index);
        if (adapter != null) {
            adapter.setSelectedItem(start, false);
        }

        View page = View.inflate(getContext(), R.layout.os_hcm_acs_area_page_layout, null);

        LinearLayout backLayout = (LinearLayout) page.findViewById(R.id.area_page_back_layout);
        TextView parentNameText = (TextView) page.findViewById(R.id.area_page_parent_name_text);
        View fillingLayout = page.findViewById(R.id.area_page_filling_layout);
        AutoListView listView = (AutoListView) page.findViewById(R.id.area_list);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 移除选中Level，新的Level
        if (index >= 0 && index < pager.getChildCount() - 1) {
            removeLevels(index, pager.getChildCount() - 1);
            pager.removeRange(index + 1, pager.getChildCount() - 1 - index);
        }
        pager.addPage(page, params);

        // Read after addPage. The listeners below capture this value, so each one keeps pointing
        // at this page's level even after later pages are added or removed.
        int currentLevel = pager.getCurrentLevel();
        backLayout.setOnClickListener(new BackClickListener(currentLevel));
        parentNameText.setText(start.getName());

        List<TreeNode> items = new ArrayList<>();
        items.clear();
        items.addAll(start.getChildren());
        NamedArea allArea = new NamedArea(getString(R.string.os_hcm_All));

        // The synthetic "All" entry is always position 0, ahead of the real children.
        items.add(0, allArea);

        AreaListAdapter areaListAdapter = new AreaListAdapter(getContext(), items);
        listView.setAdapter(areaListAdapter);
        // Index -1 marks the root page. It has no back row or filler, and it starts with "All"
        // highlighted.
        if (index == -1) {
            backLayout.setVisibility(View.GONE);
            fillingLayout.setVisibility(View.GONE);
            areaListAdapter.setSelectedItem(allArea, true);
        }

        listView.setOnItemClickListener(new ItemClickListener(currentLevel));

        listView.setOnLoadListener(new LoadMoreListener(currentLevel));

        // Pagination flag is driven by whether the node reports more children.
        listView.setHasMore(start.hasChildren());
        addLevel(listView, areaListAdapter);

        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void replaceItem(TreeNode item, int position) {
        // A negative position resets everything and asks the presenter to rebuild from the root
        // with index -1.
        if (position < 0) {
            if (levels.size() > 0) {
                levels.clear();
                pager.clearAll();
            }
            presenter.onItemSelect(-1, null);
        } else {
            setVisibility(View.VISIBLE);
            int currentLevel = pager.getCurrentLevel();
            // Going back to an earlier level trims later levels and pages. If the item has
            // children, the selection is cleared and only the highlight flag is set. Otherwise the
            // item itself is highlighted.
            if (position < currentLevel) {
                removeLevels(position, pager.getChildCount() - 1);
                pager.removeRange(position + 1, pager.getChildCount() - 1 - position);
                AreaListAdapter adapter = getAdapterAt(position);
                if (adapter != null) {
                    boolean shouldHighlightParent = (item.getChildren().size() != 0);

                    if (shouldHighlightParent) {
                        adapter.setSelectedItem(null, true);
                    } else {
                        adapter.setSelectedItem(item, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (position > currentLevel) {
                // go to page
                pager.setCurrentItem(position);
            }
        }
    }

    @Override
    protected void initData() {
        // Only the overlap value and disabled swiping are set. Page changes happen only through
        // code, for example the back button and slideNext.
        pager.setOverlapWeight(10);
        pager.setSlideEnable(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        pager = (ScrollViewPager) getRootView();
    }

    public void setAreaPresenter(AreaSelectContract.AreaSelectContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public int getCurrentLevel() {
        // -1 is returned when initView has not run yet, so pager is still null.
        if (pager != null) {
            return pager.getCurrentLevel();
        } else {
            return -1;
        }
    }

    @Override
    public void updateItem(int position, TreeNode item) {
        // Commits the choice at this level, reapplies earlier selections, trims deeper pages, then
        // hides the panel.
        AreaListAdapter adapter = getAdapterAt(position);
        if (adapter != null) {
            adapter.setSelectedItem(item, true);
        }
        // 恢复选中
        restoreSelections(position);
        if (position >= 0 && position < pager.getChildCount() - 1) {
            removeLevels(position, pager.getChildCount() - 1);
            pager.removeRange(position + 1, pager.getChildCount() - 1 - position);
        }
        setVisibility(View.GONE);
    }

    @Override
    public void addItem(int index, TreeNode start) {
        boolean hasMore = start.hasChildren();
        AutoListView listView = getListViewAt(index);
        if (listView == null) {
            return;
        }
        listView.finishLoad();
        listView.setHasMore(hasMore);

        AreaListAdapter adapter = getAdapterAt(index);
        List<TreeNode> items = new ArrayList<>();
        if (adapter != null) {
            items.clear();
            items.addAll(start.getChildren());
            items.add(0, new NamedArea(getString(R.string.os_hcm_All)));
            adapter.setItems(items);
        }
    }

    @Override
    public void prependAreas(int index, TreeNode area) {
        AutoListView listView = getListViewAt(index);
        if (listView == null) {
            return;
        }
        listView.completeRefresh();
        AreaListAdapter adapter = getAdapterAt(index);
        if (adapter != null) {
            List<TreeNode> items = new ArrayList<>();
            items.clear();
            items.addAll(area.getChildren());
            items.add(0, new NamedArea(getString(R.string.os_hcm_All)));
            adapter.setItems(items);
        }
    }

    @Override
    public void setPresenter(AreaSelectContract.AreaSelectContractPresenter presenter) {
        setAreaPresenter(presenter);
    }

    /**
     * 层级数据
     */
    class Level {
        /**
         * 列表视图
         */
        AutoListView listView;
        /**
         * 填充器
         */
        AreaListAdapter adapter;
    }

    /**
     * 滚到底部，自动加载事件监听器
     */
    class LoadMoreListener implements AutoListView.OnLoadListener {
        /**
         * Level 水平
         */
        private int level = -1;

        LoadMoreListener(int level) {
            this.level = level;
        }

        @Override
        public void onLoad() {
            presenter.loadNextPage(level);
        }
    }

    /**
     * 条目点击事件监听器
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Level 水平
         */
        private int level = -1;

        ItemClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position comes from the list view, so it lines up with the adapter's own item order,
            // where "All" is at 0.
            TreeNode item = (TreeNode) parent.getAdapter().getItem(position);
            if (item == null) {
                return;
            }
            AreaListAdapter adapter = getAdapterAt(level);
            if (adapter == null) {
                return;
            }
            // Tapping the entry that already counts as selected moves the pager forward instead of
            // selecting it again.
            if (adapter.getSelectedPosition() == position) {
                pager.slideNext(level);
                return;
            }
            // A choice on the first level starts a fresh path, so selections from deeper levels
            // are discarded.
            if (level == 0) {
                userSelections.clear();
            }
            userSelections.put(level, item);
            // NamedArea is only created for the "All" row. Choosing it ends the path at this
            // level.
            if (item instanceof NamedArea) {

                // 选择All选项, 其后的page移除掉
                adapter.setSelectedItem(item, true);
                if (level >= 0 && level < pager.getChildCount() - 1) {
                    removeLevels(level, pager.getChildCount() - 1);
                    pager.removeRange(level + 1, pager.getChildCount() - 1 - level);
                }

                // The presenter is told before earlier selections are reapplied. The restore calls
                // setSelectedItem on adapters, which would override highlight changes made in
                // between.
                presenter.selectArea(level);

                // 如果用户选择All时，父级如果有选择，需要恢复
                restoreSelections(level);
            } else {
                presenter.onItemSelect(level, item);
            }
        }
    }

    /**
     * 返回按钮事件监听器
     */
    class BackClickListener implements View.OnClickListener {

        /**
         * Level 水平
         */
        private int level = -1;

        BackClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onClick(View v) {
            // The back button on the page for level n moves the pager to page n - 1.
            pager.setCurrentItem(level - 1);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
