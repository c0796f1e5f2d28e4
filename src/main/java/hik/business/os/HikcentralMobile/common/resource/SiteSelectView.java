package hik.business.os.HikcentralMobile.common.resource;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchHistoryAdapter;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Site picker overlay with three panes: the all-sites list, the search history and the search
 * results. searchState picks the mode: 0 is browsing and 1 is searching.
 */
public class SiteSelectView extends BaseView implements View.OnClickListener, LogicalResourceContract.View2
{
    private LogicalResourceContract.Presenter presenter;

    private RelativeLayout siteSelectLayout;

    private ClearEditText searchInput;

    private TextView searchCancelText;

    private LinearLayout allSitesLayout;

    private XRecyclerView allSitesList;

    private LogicalResourceAdapter2 allSitesAdapter;

    private LinearLayout searchHistoryLayout;

    private ImageView searchHistoryClearImage;

    private ListView searchHistoryList;

    private SearchHistoryAdapter historyAdapter;

    private LinearLayout searchedSiteLayout;

    private XRecyclerView searchedSiteList;

    private LogicalResourceAdapter2 searchedSiteAdapter;

    // 0表示未检索状态，1表示检索状态
    private int searchState = 0;

    private String keyword;

    /**
     * The constructor is private, so every instance comes from create() and has had onCreateView
     * run before anyone uses it.
     */
    private SiteSelectView(View rootView) {
        super(rootView);
    }

    public static SiteSelectView create(View rootView)
    {
        SiteSelectView siteSelectView = new SiteSelectView(rootView);
        siteSelectView.onCreateView();

        return siteSelectView;
    }

    /**
     * 重置搜索状态
     */
    private void resetSearch()
    {
        // This must be set before the text is cleared. setText fires afterTextChanged, and while
        // searchState is still 1 that would show history again. The same watcher hides any visible
        // results.
        searchState = 0;

        searchInput.setText("");
        hideSoftKeyboard(searchInput);

        searchCancelText.setVisibility(View.GONE);
        allSitesLayout.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Toggles the picker. When hidden, it opens with focus in the input. When shown, it leaves
     * search mode and closes.
     */
    @Override
    public void onHistoryCleared()
    {
        if (getVisibility() == View.GONE)
        {
            searchInput.requestFocus();
            setVisibility(View.VISIBLE);
        }
        else
        {
            // Leaving search mode here means the next opening starts on the all-sites pane.
            if (searchState == 1)
            {
                resetSearch();
            }

            setVisibility(View.GONE);
            hideSoftKeyboard(searchInput);
        }
    }

    public void bindPresenter(LogicalResourceContract.Presenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void setSelectedSite(AreaNode site)
    {
        allSitesAdapter.setSelectedSite(site);
        searchedSiteAdapter.setSelectedSite(site);
    }

    @Override
    public void showHistory(List<String> history)
    {
        historyAdapter.setItems(history);
    }

    @Override
    public void showSites(List<AreaNode> sites, boolean hasNextPage)
    {
        allSitesList.setHasMore(hasNextPage);
        allSitesAdapter.setItems(sites);
    }

    /**
     * Showing the picker focuses the input. Hiding it also drops any search in progress, so
     * reopening starts clean.
     */
    @Override
    public void setFilterVisible(boolean visible)
    {
        if (visible)
        {
            searchInput.requestFocus();
            setVisibility(View.VISIBLE);
        }
        else
        {
            if (searchState == 1)
            {
                resetSearch();
            }

            setVisibility(View.GONE);
            hideSoftKeyboard(searchInput);
        }
    }

    /**
     * Only the all-sites list is handled here; the search results list is handled by stopRefresh.
     */
    @Override
    public void hideLoading() {
        allSitesList.refreshComplete();
        allSitesList.loadMoreComplete();
    }

    @Override
    public void showSearchResults(List<AreaNode> sites, boolean hasNextPage)
    {
        searchedSiteList.setHasMore(hasNextPage);
        searchedSiteAdapter.setItems(sites);
    }

    @Override
    public void stopRefresh()
    {
        searchedSiteList.loadMoreComplete();
    }

    @Override
    protected void initData()
    {
        allSitesAdapter = new LogicalResourceAdapter2(getContext());
        allSitesList.setAdapter(allSitesAdapter);

        historyAdapter = new SearchHistoryAdapter(getContext());
        searchHistoryList.setAdapter(historyAdapter);

        // Search results cannot be pulled to refresh, and their onRefresh below does nothing.
        searchedSiteList.setPullRefreshEnabled(false);
        searchedSiteAdapter = new LogicalResourceAdapter2(getContext());
        searchedSiteList.setAdapter(searchedSiteAdapter);
    }

    @Override
    protected void initListener() {
        siteSelectLayout.setOnClickListener(this);

        searchInput.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Editing the text brings history back, but only in search mode and only when
                // there is at least one history entry.
                if (searchState == 1 && searchHistoryLayout.getVisibility() == View.GONE && historyAdapter.getCount() > 0)
                {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                }

                // The shown results belong to the previous keyword, so they are hidden as soon as
                // the text changes.
                if (searchedSiteLayout.getVisibility() == View.VISIBLE)
                {
                    searchedSiteLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard is hidden even when the search is rejected below.
                hideSoftKeyboard(v);

                keyword = searchInput.getText().toString();
                // An empty term starts no search. Returning false leaves the editor action
                // unconsumed.
                if (TextUtils.isEmpty(keyword))
                {
                    return false;
                }

                searchHistoryLayout.setVisibility(View.GONE);
                searchedSiteLayout.setVisibility(View.VISIBLE);
                // A new search asks for PAGE_CACHE. Paging later reuses the stored keyword with
                // PAGE_NEXT.
                presenter.searchSites(keyword, PAGE_SERIAL.PAGE_CACHE);

                return true;
            }
        });

        searchCancelText.setOnClickListener(this);

        allSitesList.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                presenter.loadSites(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore()
            {
                presenter.loadSites(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        allSitesAdapter.setListener(new LogicalResourceAdapter2.OnItemClickListener()
        {
            @Override
            public void onItemClick(AreaNode node)
            {
                SiteSelectView.this.setVisibility(View.GONE);
                presenter.selectSite(node);
                presenter.resetRetrieval();
            }
        });

        searchHistoryClearImage.setOnClickListener(this);
        searchHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                hideSoftKeyboard(searchInput);

                // setText fires the TextWatcher, which may show history and hide results. The
                // visibility changes below must come after it to win.
                keyword = historyAdapter.getHistoryItem(position);
                searchInput.setText(keyword);

                searchHistoryLayout.setVisibility(View.GONE);
                searchedSiteLayout.setVisibility(View.VISIBLE);
                presenter.searchSites(keyword, PAGE_SERIAL.PAGE_CACHE);
            }
        });
        historyAdapter.setOnDeleteListener(new SearchHistoryAdapter.OnDeleteListener()
        {
            @Override
            public void onDelete(String deleted)
            {
                presenter.removeSearchHistory(deleted);
            }
        });

        searchedSiteList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh()
            {

            }

            @Override
            public void onLoadMore()
            {
                // This uses the last submitted keyword, not the current input text, so paging
                // continues the same search.
                presenter.searchSites(keyword, PAGE_SERIAL.PAGE_NEXT);
            }
        });
        searchedSiteAdapter.setListener(new LogicalResourceAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(AreaNode node) {
                SiteSelectView.this.setVisibility(View.GONE);
                presenter.selectSite(node);
                presenter.resetRetrieval();
            }
        });
    }

    @Override
    protected void initView()
    {
        siteSelectLayout = (RelativeLayout) findViewById(R.id.site_select_layout);

        searchInput = (ClearEditText) findViewById(R.id.search_input);

        searchCancelText = (TextView) findViewById(R.id.search_cancel_text);

        allSitesLayout = (LinearLayout) findViewById(R.id.all_sites_layout);
        allSitesList = (XRecyclerView) findViewById(R.id.all_sites_list);

        LinearLayoutManager allSitesLayoutManager = new LinearLayoutManager(getContext());
        allSitesList.setLayoutManager(allSitesLayoutManager);

        searchHistoryLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        searchHistoryClearImage = (ImageView) findViewById(R.id.search_history_clear_image);
        searchHistoryList = (ListView) findViewById(R.id.search_history_list);

        searchedSiteLayout = (LinearLayout) findViewById(R.id.searched_site_layout);
        searchedSiteList = (XRecyclerView) findViewById(R.id.searched_site_list);

        LinearLayoutManager searchedSiteLayoutManager = new LinearLayoutManager(getContext());
        searchedSiteList.setLayoutManager(searchedSiteLayoutManager);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // A tap on the background layout closes the picker, leaving search mode first when needed.
        if (id == R.id.site_select_layout)
        {
            if (searchState == 1)
            {
                resetSearch();
            }

            setVisibility(View.GONE);
            presenter.resetRetrieval();
        }
        else if (id == R.id.search_input)
        {
            // Only the first tap switches panes. Later taps while searching just keep searchState
            // at 1.
            if (searchState == 0)
            {
                searchCancelText.setVisibility(View.VISIBLE);

                allSitesLayout.setVisibility(View.GONE);
                searchHistoryLayout.setVisibility(View.VISIBLE);
            }

            searchState = 1;
        }
        else if (id == R.id.search_cancel_text)
        {
            resetSearch();
        }
        else if (id == R.id.search_history_clear_image)
        {
            presenter.clearSearchHistory();
        }
    }

    /**
     * The cast fails with ClassCastException unless a LogicalResourceContract.Presenter is passed.
     */
    @Override
    public void setPresenter(LogicalResourceContract.Presenter presenter)
    {
        bindPresenter(presenter);
    }

}
