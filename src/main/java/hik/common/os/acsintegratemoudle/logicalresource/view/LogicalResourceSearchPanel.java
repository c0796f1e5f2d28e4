package hik.common.os.acsintegratemoudle.logicalresource.view;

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

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.TabContract.TabNavigator;
import hik.common.os.acsintegratemoudle.contract.TabContract.TabView;
import hik.common.os.hikcentral.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 逻辑视图模块搜索面板
 */
public class LogicalResourceSearchPanel extends BaseView implements
        View.OnClickListener, TabView {

    /**
     * Fragment manager handed to the pager adapter in initData.
     */
    private FragmentManager fragmentManager;
    private TabNavigator presenter;

    private ClearEditText searchInput;   // 搜索框
    private TextView cancelText;   // 取消文本

    private LinearLayout historyLayout;   // 搜索历史框
    private ImageView historyClearImage;   // 搜索历史清空按钮
    private ListView historyList;   // 搜索历史列表
    private SearchHistoryAdapter historyAdapter;   // 历史列表适配器

    private LinearLayout resultLayout;   // 搜索结果框
    private TabLayout resourceTypeTab;   // 结果类型标签
    private ViewPager resourceListPager;   // 结果列表分页器
    private TabPagerAdapter pagerAdapter;   // 分页器适配器

    private List<Integer> resourceTypes;   // 资源类型列表
    private int currentResourceType;   // 当前搜索结果的资源类型
    /**
     * One flag per tab, indexed like resourceTypes, so each tab searches once per query. It is
     * null until setTabs runs.
     */
    private boolean[] pageLoaded;   // 对应资源类型列表是否已经有数据

    @Override
    public void setNavigator(TabNavigator tabNavigator) {
        this.presenter = tabNavigator;
    }

    public static LogicalResourceSearchPanel create(View rootView,
            FragmentManager fragmentManager) {
        LogicalResourceSearchPanel panel = new LogicalResourceSearchPanel(rootView, fragmentManager);
        panel.onCreateView();
        return panel;
    }

    private LogicalResourceSearchPanel(View rootView, FragmentManager fragmentManager) {
        super(rootView);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Called on every new query, so each tab loads again when next shown.
     */
    private void resetPageLoaded(){
        for (int i= 0;i<pageLoaded.length;i++){
            pageLoaded[i]=false;
        }
    }
    @Override
    protected void initData() {
        historyAdapter = new SearchHistoryAdapter(getContext());
        historyList.setAdapter(historyAdapter);

        pagerAdapter = new TabPagerAdapter(getContext(), fragmentManager);
        resourceListPager.setAdapter(pagerAdapter);
        // Keeps up to 3 pages on each side alive, so swiping does not recreate their fragments.
        resourceListPager.setOffscreenPageLimit(3);

        resourceTypeTab.setupWithViewPager(resourceListPager);
    }

    @Override
    protected void initListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing
            }

            // Any edit hides stale results and reopens the history, if there is any history.
            @Override
            public void afterTextChanged(Editable s) {
                if (historyLayout.getVisibility() == View.GONE
                        && historyAdapter.getCount() > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                }

                if (resultLayout.getVisibility() == View.VISIBLE) {
                    resultLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        //键盘回车事件
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME action fires a search; an empty query is ignored and the action is not
                // consumed.
                hideSoftKeyboard(v);
                String target = searchInput.getText().toString();
                if (TextUtils.isEmpty(target)) {
                    return false;
                }

                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                presenter.search(currentResourceType, target);
                // After a new search, only the visible tab counts as loaded; the other tabs search
                // on first selection.
                resetPageLoaded();
                pageLoaded[resourceListPager.getCurrentItem()] = true;
                return true;
            }
        });

        cancelText.setOnClickListener(this);
        historyClearImage.setOnClickListener(this);

        // 历史搜索列表点击（跳转搜索结果）
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                hideSoftKeyboard(searchInput);

                // The search runs even when the history entry is empty.
                String target = historyAdapter.getHistory(position);
                if (!TextUtils.isEmpty(target)) {
                    searchInput.setText(target);
                    searchInput.setSelection(target.length());
                }

                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                presenter.search(currentResourceType, target);
                resetPageLoaded();
                pageLoaded[resourceListPager.getCurrentItem()] = true;
            }
        });

        historyAdapter.setDeleteListener(new SearchHistoryAdapter.SearchHistoryDeleteListener() {
            @Override
            public void onDelete(String item) {
                presenter.deleteHistory(item);
            }
        });

        // The tab listener and the page listener both set the type and guard with pageLoaded.
        // Whichever fires first marks the page, so the second one returns and the search runs only
        // once.
        resourceTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentResourceType = resourceTypes.get(tab.getPosition());
                if(pageLoaded[tab.getPosition()]){   // 防止左右滑动导致列表刷新过多
                    return;
                }
                pageLoaded[tab.getPosition()] = true;

                String target = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(target)) {
                    return;
                }

                presenter.search(currentResourceType, target);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Nothing
            }
        });

        resourceListPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Nothing
            }

            @Override
            public void onPageSelected(int position) {
                currentResourceType = resourceTypes.get(position);
                if(pageLoaded[position]){   // 防止左右滑动导致列表刷新过多
                    return;
                }
                pageLoaded[position] = true;
                String target = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(target)) {
                    return;
                }
                presenter.search(currentResourceType, target);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing
            }
        });

    }

    @Override
    protected void initView() {
        searchInput = (ClearEditText) findViewById(R.id.search_input);
        cancelText = (TextView) findViewById(R.id.search_cancel_text);

        historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        historyClearImage = (ImageView) findViewById(R.id.search_history_clear_image);
        historyList = (ListView) findViewById(R.id.search_history_list);

        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        resourceTypeTab = (TabLayout) findViewById(R.id.resource_type_tab);
        resourceListPager = (ViewPager) findViewById(R.id.resource_list_pager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_cancel_text) {
            presenter.cancel();
        } else if (v.getId() == R.id.search_history_clear_image) {
            presenter.clearHistory();
        }
    }

    @Override
    public void showHistory(List<String> histories) {
        historyAdapter.setHistories(histories);
    }

    /**
     * The tab names and the fragments are assumed to line up. Types other than 11, 0, 1 and 2 add
     * no name, which shifts later names against the fragments.
     */
    @Override
    public void setTabs(List<Fragment> fragments, List<Integer> resourceTypes) {
        pageLoaded = new boolean[fragments.size()];
        resetPageLoaded();
        this.resourceTypes = resourceTypes;
        List<String> tabNames = new ArrayList<>();
        for (int type : resourceTypes) {
            switch (type) {
                case 11:
                    tabNames.add(getContext().getString(R.string.os_hcm_Area));
                    break;
                case 0:
                    tabNames.add(getContext().getString(R.string.os_hcm_Camera));
                    break;
                case 1:
                    tabNames.add(getContext().getString(R.string.os_hcm_Door));
                    break;
                case 2:
                    tabNames.add(getContext().getString(R.string.os_hcm_CarCheckUnit));
                    break;
                default:
                    break;
            }
        }

        pagerAdapter.setData(fragments, tabNames);

        // Custom tab views are set after setData, because setData is what makes the TabLayout
        // create its tabs.
        for (int i = 0; i < resourceTypeTab.getTabCount(); ++i) {
            resourceTypeTab.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
    }
}
