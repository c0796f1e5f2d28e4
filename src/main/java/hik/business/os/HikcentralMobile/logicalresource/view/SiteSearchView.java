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

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceAreaContract;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Site-level search view.
 */
public class SiteSearchView extends BaseView implements View.OnClickListener, ResourceAreaContract.View2 {
    private ResourceAreaContract.Presenter presenter;

    /** Back button. */
    private ImageView backImage;
    /** Search input. */
    private ClearEditText searchInput;
    /** Cancel button. */
    private TextView cancelText;
    /** Site list layout. */
    private LinearLayout siteListLayout;
    /** Current site name. */
    private TextView currentSiteName;
    /** All site list. */
    private XRecyclerView allSitesList;
    /** All site adapter. */
    private SiteListAdapter allSitesAdapter;
    /** Search history layout. */
    private LinearLayout historyLayout;
    /** Clear history button. */
    private ImageView historyClearImage;
    /** Historical records list */
    private ListView historyList;
    /** Search history adapter. */
    private SearchHistoryAdapter historyAdapter;
    /** Search result layout. */
    private LinearLayout resultLayout;
    /** Searched site list. */
    private XRecyclerView searchedSiteList;
    /** Searched site adapter. */
    private SiteListAdapter searchedSiteAdapter;

    /** Search state. */
    private int searchState = 0;
    /** Search keywords. */
    private String searchKeyword;

    /**
     * Constructor.
     *
     * @param rootView Entire view
     */
    private SiteSearchView(final View rootView) {
        super(rootView);
    }

    /**
     * Returns an instance of View
     *
     * @param rootView Entire view
     * @return Search site view
     */
    public static SiteSearchView create(final View rootView) {
        final SiteSearchView view = new SiteSearchView(rootView);
        // The instance is only usable after onCreateView, so callers must go through this factory
        // rather than the private constructor.
        view.onCreateView();
        return view;
    }

    /**
     * Ends both the refresh and load more indicators of the full site list once a page request
     * completes.
     */
    @Override
    public void showAreaView() {
        allSitesList.refreshComplete();
        allSitesList.loadMoreComplete();
    }

    @Override
    public void showAreaItem(final AreaNode area) {
        currentSiteName.setText(area.getName());
    }

    public void bindPresenter(final ResourceAreaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAreaNames(final List<String> areaNames) {
        historyAdapter.setItems(areaNames);
    }

    @Override
    public void showAreaItems(final List<AreaNode> items, final boolean hasMore) {
        // hasMore is set before the items so the list knows whether to offer another page as soon
        // as it redraws.
        allSitesList.setHasMore(hasMore);
        allSitesAdapter.setItems(items);
    }

    @Override
    public void hideAreaView() {
        searchedSiteList.loadMoreComplete();
    }

    @Override
    public void appendAreaItems(final List<AreaNode> items, final boolean hasMore) {
        searchedSiteList.setHasMore(hasMore);
        // An empty page stops the loading footer at once, so load more does not spin when nothing
        // arrives.
        if (items.size() <= 0) {
            searchedSiteList.loadMoreComplete();
        }
        searchedSiteAdapter.setItems(items);
    }

    @Override
    protected void initData() {
        allSitesAdapter = new SiteListAdapter(getContext());
        allSitesList.setAdapter(allSitesAdapter);
        historyAdapter = new SearchHistoryAdapter(getContext());
        historyList.setAdapter(historyAdapter);
        searchedSiteAdapter = new SiteListAdapter(getContext());
        searchedSiteList.setAdapter(searchedSiteAdapter);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Any edit hides stale results and brings history back, but only when there is at
                // least one saved keyword to show.
                if (historyLayout.getVisibility() == View.GONE && historyAdapter.getCount() > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                }
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    resultLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The keyboard is hidden even when the keyword is empty, and false is then
                // returned so the editor action is not consumed.
                hideSoftKeyboard(v);
                // The keyword is kept in a field because paging the search results later reuses
                // it.
                searchKeyword = searchInput.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    return false;
                }
                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                // The first search page is requested from the cache; later pages come from
                // onLoadMore with the stored keyword.
                presenter.onAreaSearchPage(searchKeyword, PAGE_SERIAL.PAGE_CACHE);
                return true;
            }
        });
        cancelText.setOnClickListener(this);
        allSitesList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                presenter.onAreaPage(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.onAreaPage(PAGE_SERIAL.PAGE_FIRST);
            }
        });
        allSitesAdapter.setOnItemClickListener(new SiteListAdapter.SiteItemClickListener() {
            @Override
            public void onItemClick(final AreaNode area) {
                presenter.onAreaSelected(area);
            }
        });
        historyClearImage.setOnClickListener(this);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                hideSoftKeyboard(searchInput);
                // Choosing a history entry runs the same search as the editor action, without the
                // empty check, since stored entries are used as they are.
                searchKeyword = historyAdapter.getHistoryItem(position);
                searchInput.setText(searchKeyword);
                historyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                presenter.onAreaSearchPage(searchKeyword, PAGE_SERIAL.PAGE_CACHE);
            }
        });
        historyAdapter.setOnDeleteListener(new SearchHistoryAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final String keyword) {
                // A deleted history keyword is passed to the presenter, which decides how the
                // history list is updated.
                presenter.removeSearchHistory(keyword);
            }
        });
        searchedSiteList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Relies on searchKeyword set by the last search; it stays null if no search has
                // run.
                presenter.onAreaSearchPage(searchKeyword, PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
            }
        });
        searchedSiteAdapter.setOnItemClickListener(new SiteListAdapter.SiteItemClickListener() {
            @Override
            public void onItemClick(final AreaNode area) {
                presenter.onAreaSelected(area);
            }
        });
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.back_image);
        searchInput = (ClearEditText) findViewById(R.id.search_input);
        cancelText = (TextView) findViewById(R.id.search_cancel_text);
        siteListLayout = (LinearLayout) findViewById(R.id.site_list_layout);
        currentSiteName = (TextView) findViewById(R.id.current_site_name_text);
        allSitesList = (XRecyclerView) findViewById(R.id.all_sites_list);
        final LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        allSitesList.setLayoutManager(linearLayoutManager);
        historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        historyClearImage = (ImageView) findViewById(R.id.search_history_clear_image);
        historyList = (ListView) findViewById(R.id.search_history_list);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        searchedSiteList = (XRecyclerView) findViewById(R.id.searched_site_list);
        final LinearLayoutManager linearLayoutManager2 =
                new LinearLayoutManager(getContext());
        searchedSiteList.setLayoutManager(linearLayoutManager2);
        // Search results only page forward; pull to refresh is off, which is why onRefresh below
        // is left empty.
        searchedSiteList.setPullRefreshEnabled(false);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (R.id.back_image == id) {
            presenter.onAreaLoad();
        } else if (R.id.search_input == id) {
            // Only the first tap after a cancel swaps the page into search mode; later taps leave
            // the current history or result panels as they are.
            if (searchState == 0) {
                backImage.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
                siteListLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
            }
            // 1 means search mode is on; cancel is the only place that sets it back to 0.
            searchState = 1;
        } else if (R.id.search_cancel_text == id) {
            // Clearing the text also fires afterTextChanged, which may show history again, so the
            // history panel is hidden after the text is reset.
            searchState = 0;
            searchInput.setText("");
            hideSoftKeyboard(v);
            backImage.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
            siteListLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        } else if (R.id.search_history_clear_image == id) {
            presenter.onAreaReset();
        }
    }

    @Override
    public void setPresenter(final ResourceAreaContract.Presenter model) {
        bindPresenter(model);
    }
}
