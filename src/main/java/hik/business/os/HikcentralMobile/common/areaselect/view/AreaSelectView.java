package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.areaselect.contract.AreaSelectContract;
import hik.business.os.HikcentralMobile.common.areaselect.model.AreaItem;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CN:选择区域的view.（多层级区域选择滑动view）
 * EN:View that select areas.(Multi-level area selection scroll view)
 */
public class AreaSelectView extends BaseView implements View.OnClickListener, AreaSelectContract.AreaView {

    /**
     * Pager that holds one page per level. Swiping is turned off in initData, so the level changes
     * only through code.
     */
    private ScrollViewPager mPagerLayout;
    private AreaSelectContract.AreaPresenter mPresenter;

    /**
     * Index i holds the list and adapter of the page at level i. It is kept in step with the
     * pager's children by removing pages from both together.
     */
    private List<LevelPage> mLevelPages = new ArrayList<>();
    /**
     * Working copy of mAreaSelected that restoreSelections rebuilds on every call.
     */
    private Map<Integer, TreeNode> mAreaCache = new HashMap<>();
    /**
     * Item picked at each level, keyed by level. It is cleared when a level-0 item is clicked.
     */
    private Map<Integer, TreeNode> mAreaSelected = new HashMap<>();

    class LevelPage {
        AutoListView lv;
        AreaListAdapter adapter;
    }

    private AreaSelectView(View rootView) {
        super(rootView);
    }

    /**
     * Returns null when level is outside the page list. Callers skip their work in that case.
     */
    private AutoListView getListView(int level) {
        if (level >= 0 && level < mLevelPages.size()) {
            return mLevelPages.get(level).lv;
        } else {
            return null;
        }
    }

    /**
     * Factory that makes sure onCreateView runs before the view is handed out.
     */
    public static AreaSelectView create(View rootView) {
        AreaSelectView areaSelectView = new AreaSelectView(rootView);
        areaSelectView.onCreateView();
        return areaSelectView;
    }

    /**
     * Keeps index from and removes every index above it up to and including exclusiveTo, despite
     * the name. For example, from=1 and exclusiveTo=3 remove indexes 3 and 2. Nothing is removed
     * when exclusiveTo is out of range.
     */
    private void removePagesBetween(int from, int exclusiveTo) {
        if (from > exclusiveTo) {
            return;
        }
        if (from >= 0 && exclusiveTo < mLevelPages.size()) {
            // Removes from the top down, so the lower indexes still to be removed do not shift.
            for (int i = exclusiveTo; i > from; i--) {
                mLevelPages.remove(i);
            }
        }
    }

    private void addLevel(AutoListView lv, AreaListAdapter adapter) {
        LevelPage page = new LevelPage();
        page.lv = lv;
        page.adapter = adapter;
        mLevelPages.add(page);
    }

    private AreaListAdapter getAdapter(int position) {
        if (position >= 0 && position < mLevelPages.size()) {
            return mLevelPages.get(position).adapter;
        } else {
            return null;
        }
    }


    /**
     * 恢复刚选中的item
     *
     * @param newLevel 刚选择的item对应的level
     */
    private void restoreSelections(int newLevel) {
        // Copies mAreaSelected afresh so the cache never holds levels picked in earlier calls.
        mAreaCache.clear();
        for (Integer integer : mAreaSelected.keySet()) {
            mAreaCache.put(integer, mAreaSelected.get(integer));
        }
        // HashMap order is not sorted. The return stops the whole loop at the first key above
        // newLevel, so lower keys not yet visited are left unrestored.
        for (Integer ii : mAreaCache.keySet()) {
            if (ii > newLevel) {
                return;
            }
            AreaListAdapter adapter = getAdapter(ii);
            TreeNode item = mAreaCache.get(ii);
            if (adapter != null && item != null) {
                adapter.setSelectedItem(item, true);
            }
        }
    }

    @Override
    protected void initView() {
        // The root view must itself be a ScrollViewPager, or this cast throws.
        mPagerLayout = (ScrollViewPager) getRootView();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The overlap weight of 10 is passed through to the pager unchanged.
        mPagerLayout.setOverlapWeight(10);
        mPagerLayout.setSlideEnable(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(AreaSelectContract.AreaPresenter presenter) {
        setAreaPresenter(presenter);
    }

    public void setAreaPresenter(AreaSelectContract.AreaPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 为该区域的子区域新增一页
     */
    @Override
    public void insertArea(int level, TreeNode area) {
        // Marks the tapped item on the parent page without the visible highlight. For the first
        // page (level -1) getAdapter returns null, so this step is skipped.
        AreaListAdapter adapter = getAdapter(level);
        if (adapter != null) {
            adapter.setSelectedItem(area, false);
        }
        View page = View.inflate(getContext(), R.layout.os_hcm_area_page_layout, null);
        LinearLayout backLayout = (LinearLayout) page.findViewById(R.id.area_page_back_layout);
        TextView parentNameText = (TextView) page.findViewById(R.id.area_page_parent_name_text);
        View fillingLayout = page.findViewById(R.id.area_page_filling_layout);
        AutoListView lv = (AutoListView) page.findViewById(R.id.area_list);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Drops deeper pages left from an earlier path before the new page is appended. Both the
        // level list and the pager are trimmed so their indexes stay aligned.
        if (level >= 0 && level < mPagerLayout.getChildCount() - 1) {
            removePagesBetween(level, mPagerLayout.getChildCount() - 1);
            mPagerLayout.removePages(level + 1, mPagerLayout.getChildCount() - 1 - level);
        }
        mPagerLayout.addPage(page, params);
        // The listeners capture the level reported after addPage. This is the level the item, load
        // and back handlers later work on.
        int currentLevel = mPagerLayout.getCurrentLevel();
        backLayout.setOnClickListener(new BackClickListener(currentLevel));
        parentNameText.setText(area.getName());
        List<TreeNode> items = new ArrayList<>();
        items.clear();
        items.addAll(area.getChildren());
        AreaItem allItem = new AreaItem(getString(R.string.os_hcm_All));
        // The "All" entry is always at index 0, ahead of the children.
        items.add(0, allItem);
        AreaListAdapter pageAdapter = new AreaListAdapter(getContext(), items);
        lv.setAdapter(pageAdapter);
        // Level -1 marks the root page, which has no back row and starts with "All" selected.
        if (level == -1) { // 第一页：没有返回，默认选中“全部”
            backLayout.setVisibility(View.GONE);
            fillingLayout.setVisibility(View.GONE);
            pageAdapter.setSelectedItem(allItem, true);
        }
        lv.setOnItemClickListener(new ItemClickListener(currentLevel));
        lv.setOnLoadListener(new LoadMoreListener(currentLevel));
        lv.setHasMore(area.hasChildren());
        addLevel(lv, pageAdapter);
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSelection(TreeNode area, int level) {
        // A negative level resets everything and reloads the root page.
        if (level < 0) {
            if (mLevelPages.size() > 0) {
                mLevelPages.clear();
                mPagerLayout.removeAllPages();
            }
            mPresenter.loadFirstPage(-1, null);
        } else {
            setVisibility(View.VISIBLE);
            int currentLevel = mPagerLayout.getCurrentLevel();
            if (level < currentLevel) { // 收缩页面
                removePagesBetween(level, mPagerLayout.getChildCount() - 1);
                mPagerLayout.removePages(level + 1, mPagerLayout.getChildCount() - 1 - level);
                AreaListAdapter adapter = getAdapter(level);
                if (adapter != null) {
                    // A node with children gets no mark, because the next page holds its
                    // selection. A leaf is marked on this page instead.
                    boolean hasSubAreas = area.getChildren().size() != 0;
                    if (hasSubAreas) { // 查看它是否有子项
                        adapter.setSelectedItem(null, true);
                    } else {
                        adapter.setSelectedItem(area, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (level > currentLevel) { // 展示页面
                mPagerLayout.setCurrentItem(level);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int getItemCount() {
        // Returns -1 before initView has set the pager.
        return mPagerLayout != null ? mPagerLayout.getCurrentLevel() : -1;
    }

    @Override
    public void replaceArea(int level, TreeNode area) {
        AreaListAdapter adapter = getAdapter(level);
        if (adapter != null) {
            adapter.setSelectedItem(area, true);
        }

        restoreSelections(level);
        // Trims pages deeper than level, then hides the selector.
        if (level >= 0 && level < mPagerLayout.getChildCount() - 1) {
            removePagesBetween(level, mPagerLayout.getChildCount() - 1);
            mPagerLayout.removePages(level + 1, mPagerLayout.getChildCount() - 1 - level);
        }
        setVisibility(View.GONE);
    }

    @Override
    public void addAreas(int level, TreeNode area) {
        boolean hasMore = area.hasChildren();
        AutoListView lv = getListView(level);
        // Load results for a level that no longer has a page are ignored.
        if (lv == null) {
            return;
        }
        lv.finishLoad();
        lv.setHasMore(hasMore);
        AreaListAdapter adapter = getAdapter(level);
        List<TreeNode> items = new ArrayList<>();
        if (adapter != null) {
            items.clear();
            items.addAll(area.getChildren());
            // The full list from the area replaces the old one, with "All" put back at index 0.
            items.add(0, new AreaItem(getString(R.string.os_hcm_All)));
            adapter.setItems(items);
        }
    }

    @Override
    public void prependAreas(int level, TreeNode area) {
        AutoListView lv = getListView(level);
        if (lv == null) {
            return;
        }
        lv.completeRefresh();
        AreaListAdapter adapter = getAdapter(level);
        List<TreeNode> items = new ArrayList<>();
        if (adapter != null) {
            items.clear();
            // As in addAreas, "All" is put back at index 0.
            items.addAll(area.getChildren());
            items.add(0, new AreaItem(getString(R.string.os_hcm_All)));
            adapter.setItems(items);
        }
    }

    @Override
    public void refreshList() {
        setVisibility(View.GONE);
    }
    /**
     * listView点击事件监听
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        private int mLevel = -1;

        ItemClickListener(int level) {
            mLevel = level;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This is the clicked page's own adapter, which may differ from getAdapter(mLevel).
            TreeNode item = (TreeNode) parent.getAdapter().getItem(position);
            if (item == null) {
                return;
            }
            AreaListAdapter adapter = getAdapter(mLevel);
            if (adapter == null) {
                return;
            }
            // Tapping the item already selected moves forward without reloading.
            // getSelectedPosition is 1-based, so this check lines up with the list index of the
            // item below it.
            if (adapter.getSelectedPosition() == position) {
                mPagerLayout.showNextPage(mLevel);
                return;
            }
            // A new pick at the top level discards the selections kept for deeper levels.
            if (mLevel == 0) {
                mAreaSelected.clear();
            }
            mAreaSelected.put(mLevel, item);
            // Choosing "All" ends the pick at this level and removes every deeper page.
            if (item instanceof AreaItem) { // 点击“全部”，点击全部了表示选择自己的资源
                adapter.setSelectedItem(item, true);
                if (mLevel >= 0 && mLevel < mPagerLayout.getChildCount() - 1) {
                    removePagesBetween(mLevel, mPagerLayout.getChildCount() - 1);
                    mPagerLayout.removePages(mLevel + 1, mPagerLayout.getChildCount() - 1 - mLevel);
                }
                mPresenter.selectArea(mLevel);
                restoreSelections(mLevel);
            } else {
                mPresenter.loadFirstPage(mLevel, item);
            }
        }
    }


    /**
     * 加载更多
     */
    class LoadMoreListener implements AutoListView.OnLoadListener {
        private int mLevel = -1; // 第几级

        LoadMoreListener(int level) {
            mLevel = level;
        }

        @Override
        public void onLoad() {
            mPresenter.loadNextPage(mLevel);
        }
    }


    /**
     * 返回（到上一级）
     */
    class BackClickListener implements View.OnClickListener {
        private int mLevel = -1; // 第几级

        BackClickListener(int level) {
            mLevel = level;
        }

        @Override
        public void onClick(View v) {
            // Goes back to the page one level up. At level 0 this asks for item -1.
            mPagerLayout.setCurrentItem(mLevel - 1);
        }
    }

}
