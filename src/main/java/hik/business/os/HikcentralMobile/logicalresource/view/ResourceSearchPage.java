package hik.business.os.HikcentralMobile.logicalresource.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.logicalresource.contract.TabContract;
import hik.common.os.hikcentral.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: a history list shown while typing, and a tabbed pager of result lists, one tab
 * per resource type, loaded lazily per search.
 */
public class ResourceSearchPage extends BaseView implements View.OnClickListener, TabContract.TabPresenter {
    private ClearEditText searchInput;//搜索框
    private TextView cancelText;//取消
    private LinearLayout historyLayout;//历史布局
    private ImageView clearImage;//清空历史记录图片
    private ListView historyList;//历史列表
    private LinearLayout resultLayout;//结果布局
    private TabLayout tabLayout;//标签
    private ViewPager viewPager;//列表容器
    private SearchHistoryAdapter historyAdapter;//历史记录适配器
    private TabContract.TabView presenter;
    private ResourcePagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private List<Integer> resourceTypes;//资源列表类型
    private int resourceType;//资源类型
    /**
     * One flag per tab; true once that tab has been searched for the current keyword, so switching
     * back does not search again.
     */
    private boolean[] tabLoaded;

    private ResourceSearchPage(View view, FragmentManager fragmentManager) {
        super(view);
        this.fragmentManager = fragmentManager;
    }

    public static ResourceSearchPage create(View view, FragmentManager fragmentManager) {
        ResourceSearchPage resourceSearchPage = new ResourceSearchPage(view, fragmentManager);
        resourceSearchPage.onCreateView();
        return resourceSearchPage;
    }

    /**
     * Called before each new search so every tab reloads on its next selection; requires
     * setTabs to have sized tabLoaded first.
     */
    private void resetTabLoaded() {
        for (int i = 0; i < tabLoaded.length; i++) {
            tabLoaded[i] = false;
        }
    }

    @Override
    public void bindTabView(TabContract.TabView view) {
        this.presenter = view;
    }


    @Override
    public void showHistory(List<String> histories) {
        historyAdapter.setItems(histories);
    }

    @Override
    public void setTabs(List<Fragment> fragments, List<Integer> tabTypes) {
        // Sized from fragments, not tabTypes; the tab listeners index both tabLoaded and
        // resourceTypes by the same position, so the two lists must be the same length.
        tabLoaded = new boolean[fragments.size()];
        resetTabLoaded();
        resourceTypes = tabTypes;
        List<String> tabTiles = new ArrayList<>();
        // Type codes with no case get an empty title, so tabTiles stays as long as fragments and
        // getTabView/getPageTitle stay in range for every tab.
        for (Integer integer : tabTypes) {
            switch (integer) {
                case 1:
                    tabTiles.add(getContext().getString(R.string.os_hcm_Door));
                    break;
                case 0:
                    tabTiles.add(getContext().getString(R.string.os_hcm_Camera));
                    break;
                case 5:
                    tabTiles.add(getContext().getString(R.string.os_hcm_Radar));
                    break;
                case 2:
                    tabTiles.add(getContext().getString(R.string.os_hcm_CarCheckUnit));
                    break;
                case 6:
                    tabTiles.add(getContext().getString(R.string.os_hcm_Thirdparty));
                    break;
                case 11:
                    tabTiles.add(getContext().getString(R.string.os_hcm_Area));
                    break;
                case 4:
                    tabTiles.add(getContext().getString(R.string.os_hcm_Elevator));
                    break;
                default:
                    tabTiles.add("");
                    break;
            }
        }
        pagerAdapter = new ResourcePagerAdapter(getContext(), fragmentManager);
        pagerAdapter.setData(fragments, tabTiles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive, so fragments are not destroyed and their results survive tab
        // switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // Custom tab views replace the default ones that setupWithViewPager just created, so this
        // must run after it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
    }

    @Override
    protected void initData() {
        historyAdapter = new SearchHistoryAdapter(getContext());
        historyList.setAdapter(historyAdapter);
    }

    @Override
    protected void initListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing hides the results and reshows history, but only when there is at least
                // one record to show.
                if (historyLayout.getVisibility() == View.GONE && historyAdapter.getCount() > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                }
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the result layout's space while typing.
                    resultLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden even when the empty keyword ends the action, and
                // returning false then lets the default editor action run.
                hideSoftKeyboard(v);
                String keyWord = searchInput.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    return false;
                }
                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                // Searches only the current tab's type; the flag below marks just that tab loaded,
                // so the others search on first selection.
                presenter.search(resourceType, keyWord);
                resetTabLoaded();
                tabLoaded[viewPager.getCurrentItem()] = true;
                return true;
            }
        });
        cancelText.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftKeyboard(searchInput);
                // Tapping a record copies it into the box with the cursor at the end, then
                // searches as the editor action does; an empty record is still searched.
                String keyWord = historyAdapter.getHistoryItem(position);
                if (!TextUtils.isEmpty(keyWord)) {
                    searchInput.setText(keyWord);
                    searchInput.setSelection(keyWord.length());
                }
                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                presenter.search(resourceType, keyWord);
                resetTabLoaded();
                tabLoaded[viewPager.getCurrentItem()] = true;
            }
        });
        historyAdapter.setOnDeleteListener(new SearchHistoryAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String keyword) {
                presenter.deleteHistory(keyword);
            }
        });

        // Tab selection and page selection both run the same lazy load; whichever fires first sets
        // the flag and the second returns early.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // resourceType updates even for already-loaded tabs, so later searches use the
                // visible tab's type.
                resourceType = resourceTypes.get(tab.getPosition());
                if (tabLoaded[tab.getPosition()]) {
                    return;
                }
                tabLoaded[tab.getPosition()] = true;
                String keyWord = searchInput.getText().toString().trim();
                // The tab is flagged loaded even with an empty keyword, so it will not search by
                // itself until the next search resets the flags.
                if (TextUtils.isEmpty(keyWord)) {
                    return;
                }
                presenter.search(resourceType, keyWord);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resourceType = resourceTypes.get(position);
                if (tabLoaded[position]) {
                    return;
                }
                tabLoaded[position] = true;
                String keyWord = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    return;
                }
                presenter.search(resourceType, keyWord);
            }
        });
    }

    @Override
    protected void initView() {
        searchInput = (ClearEditText) findViewById(R.id.search_input);
        cancelText = (TextView) findViewById(R.id.search_cancel_text);
        historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        clearImage = (ImageView) findViewById(R.id.search_history_clear_image);
        historyList = (ListView) findViewById(R.id.search_history_list);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        tabLayout = (TabLayout) findViewById(R.id.resource_type_tab);
        viewPager = (ViewPager) findViewById(R.id.resource_list_pager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_cancel_text) {
            presenter.cancel();
        } else if (id == R.id.search_history_clear_image) {
            presenter.clearHistory();
        }
    }
}
