package hik.business.os.HikcentralMobile.common.addperson.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.selection.contract.AreaContract.AreaPresenter;
import hik.business.os.HikcentralMobile.common.selection.contract.AreaContract.AreaView;
import hik.business.os.HikcentralMobile.common.areaselect.view.ScrollViewPager;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.retrieval.common.manager.PanelStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drill-down picker for person groups: each level is a page in levelPager and has a matching
 * LevelEntry in levels, and the two lists are trimmed together so index N of one matches page N of
 * the other.
 */
public class OrganizationSelector extends BaseView implements AreaView {

    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout personGroupLayout;
    private ScrollViewPager levelPager;
    private AreaPresenter presenter;
    private List<LevelEntry> levels = new ArrayList<LevelEntry>();
    /**
     * Scratch map refilled by restoreSelections on each call, so it can be walked while selections
     * is being used.
     */
    private Map<Integer, PersonGroup> selectionsCopy = new HashMap<Integer, PersonGroup>();
    /**
     * Chosen group per level index; cleared whenever a new choice is made at level 0.
     */
    private Map<Integer, PersonGroup> selections = new HashMap<Integer, PersonGroup>();
    //返回标签
    private boolean showBack = false;

    private class LevelEntry {
        ListView listView;
        PersonGroupAdapter adapter;
    }

    private OrganizationSelector(Context context, View rootView) {
        super(context, rootView);
    }

    /**
     * Returns null for any index outside levels, so callers can pass -1 or a stale level without a
     * bounds check.
     */
    private PersonGroupAdapter getAdapterAt(int index) {
        if (index >= 0 && index < levels.size()) {
            return levels.get(index).adapter;
        }
        return null;
    }

    public static OrganizationSelector create(Context context, View rootView) {
        OrganizationSelector selector = new OrganizationSelector(context, rootView);
        selector.onCreateView();
        return selector;
    }

    /**
     * Drops entries start+1..end and keeps start itself; start=1,end=3 removes indices 3 and 2.
     * Does nothing if the range is reversed or goes past the list.
     */
    private void removeRange(int start, int end) {
        if (start > end) {
            return;
        }
        if (start >= 0 && end < levels.size()) {
            // Removing from the high end down keeps the lower indices valid while the loop runs.
            for (; end > start; --end) {
                levels.remove(end);
            }
        }
    }

    private void addLevel(ListView listView, PersonGroupAdapter adapter) {
        LevelEntry entry = new LevelEntry();
        entry.listView = listView;
        entry.adapter = adapter;
        levels.add(entry);
    }

    /**
     * Re-marks the remembered choice on every level up to current. The walk stops at the first key
     * above current, so it depends on the map's iteration order.
     */
    private void restoreSelections(int current) {
        selectionsCopy.clear();
        for (Integer key : selections.keySet()) {
            selectionsCopy.put(key, selections.get(key));
        }
        for (Integer level : selectionsCopy.keySet()) {
            if (level > current) {
                return;
            }

            PersonGroupAdapter adapter = getAdapterAt(level);
            PersonGroup group = selectionsCopy.get(level);
            if (adapter != null && group != null) {
                adapter.setSelectedGroup(group, true);
            }
        }
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void showLevel(int level, PersonGroup parent) {
        PersonGroupAdapter adapter = getAdapterAt(level);
        if (adapter != null) {
            adapter.setSelectedGroup(parent, false);
        }

        View listLayout = View.inflate(getContext(), R.layout.organizationa_structure_list_layout, null);
        final LinearLayout backLayout = (LinearLayout) listLayout.findViewById(R.id.area_list_back_layout);
        ListView listView = (ListView) listLayout.findViewById(R.id.person_groups_list);
        final ImageView backImage = (ImageView) listLayout.findViewById(R.id.area_list_back_iamge);
        final TextView parentNameText = (TextView) listLayout.findViewById(R.id.area_list_parent_name_text);
        backLayout.setVisibility(showBack ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Only trims when deeper pages exist; with 3 pages and level 0, pages 1 and 2 (count 2)
        // are removed.
        if (level >= 0 && level < levelPager.getChildCount() - 1) {
            removeRange(level, levelPager.getChildCount() - 1);
            levelPager.removePages(level + 1, levelPager.getChildCount() - 1 - level);
        }
        levelPager.addPage(listLayout, lp);
        if (level == -1) {
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
        }
        // Read after addPage so the listeners bind to the index of the page just added.
        int levelTemp = levelPager.getCurrentLevel();
        titleText.setText(parent.getName());
        //标题什么时候需要返回
        if (showBack) {
            parentNameText.setText(parent.getName());
            backLayout.setOnClickListener(new BackClickListener(levelTemp));
        }

        List<PersonGroup> children = new ArrayList<PersonGroup>();
        children.clear();
        children.addAll(presenter.getChildren(parent));

        // Puts an "All" entry for the parent itself at position 0, ahead of the real children.
        children.add(0, new PersonGroupWrapper(getString(R.string.os_hcm_All), parent));

        PersonGroupAdapter groupAdapter = new PersonGroupAdapter(getContext(), children);
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener(new ItemClickListener(levelTemp));
        addLevel(listView, groupAdapter);
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setOrganizationPresenter(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void selectLevel(PersonGroup group, int level) {
        setVisibility(View.VISIBLE);
        // A negative level resets the picker to an empty state and asks the presenter to start
        // again from the top.
        if (level < 0) {
            if (levels.size() > 0) {
                levels.clear();
                levelPager.removeAllPages();
            }
            presenter.selectItem(-1, null);
        } else {
            int current = levelPager.getCurrentLevel();
            // Going back to a shallower level drops the deeper pages; going deeper only scrolls,
            // because those pages already exist.
            if (level < current) {
                removeRange(level, levelPager.getChildCount() - 1);
                levelPager.removePages(level + 1, levelPager.getChildCount() - 1 - level);
                PersonGroupAdapter adapter = getAdapterAt(level);
                if (adapter != null) {
                    adapter.setSelectedGroup(group, true);
                }
            } else if (level > current) {
                levelPager.setCurrentItem(level);
            }
        }
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    /**
     * 判断当前处于哪一个级别
     *
     * @return 当前级别
     */
    @Override
    public int getCurrentLevel() {
        if (levelPager != null) {
            return levelPager.getCurrentLevel();
        }
        return -1;
    }

    @Override
    public void onSelectionDone(int level, PersonGroup group) {
        PersonGroupAdapter adapter = getAdapterAt(level);
        if (adapter != null) {
            adapter.setSelectedGroup(group, true);
        }

        restoreSelections(level);

        if (level >= 0 && level < levelPager.getChildCount() - 1) {
            removeRange(level, levelPager.getChildCount() - 1);
            levelPager.removePages(level + 1, levelPager.getChildCount() - 1 - level);
        }
        hide();
    }

    @Override
    protected void initData() {
        levelPager.setOverlapWeight(10);
        levelPager.setSlideEnable(false);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps up one page; on the first page it closes the panel.
                if (levelPager.getCurrentLevel() > 0) {
                    levelPager.setCurrentItem(levelPager.getCurrentLevel() - 1);
                } else {
                    PanelStateManager.getInstance().onPanelClosed();
                    setVisibility(View.GONE);
                }
            }
        });
        // Empty listener takes taps on the root so they do not reach views behind the panel.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initView() {
        personGroupLayout = (RelativeLayout) getRootView().findViewById(R.id.person_group_layout);
        backButton = (ImageView) getRootView().findViewById(R.id.prev_person_groups);
        levelPager = (ScrollViewPager) getRootView().findViewById(R.id.recycler_parent_layout);
        titleText = (TextView) getRootView().findViewById(R.id.title);
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        private int level = -1;

        ItemClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            PersonGroup group = (PersonGroup) adapterView.getAdapter().getItem(position);
            if (group == null) {
                return;
            }
            PersonGroupAdapter adapter = getAdapterAt(level);
            if (adapter == null) {
                return;
            }
            int selected = adapter.getSelectedIndex();
            // Tapping the row that is already selected just moves to the next page and does not
            // pick it again.
            if (selected == position) {
                levelPager.showNextPage(level);
                return;
            }
            if (level == 0) {
                selections.clear();
            }
            selections.put(level, group);
            // The "All" row selects the parent as a whole: deeper levels are dropped, more is
            // loaded for this level, and earlier choices are marked again.
            if (group instanceof PersonGroupWrapper) {
                adapter.setSelectedGroup(group, true);
                if (level >= 0 && level < levelPager.getChildCount() - 1) {
                    removeRange(level, levelPager.getChildCount() - 1);
                    levelPager.removePages(level + 1, levelPager.getChildCount() - 1 - level);
                }
                presenter.loadMore(level);
                restoreSelections(level);
            } else {
                presenter.selectItem(level, group);
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        private int level = -1;

        BackClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onClick(View view) {
            // level is the page index captured when the page was built, so this goes to the page
            // before it.
            levelPager.setCurrentItem(level - 1);
        }
    }

    @Override
    public void setPresenter(AreaPresenter model) {
        setOrganizationPresenter(model);
    }
}
