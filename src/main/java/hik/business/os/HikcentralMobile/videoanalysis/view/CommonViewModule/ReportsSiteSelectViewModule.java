package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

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
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsSiteSelectContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.ReportsSiteAdapter;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Site picker overlay with two modes: MODE_ALL shows the paged list of all sites, MODE_SEARCH
 * shows search history and then search results. Every path that leaves search mode goes through
 * resetView so the layouts and mCurMode stay in step.
 */
public class ReportsSiteSelectViewModule extends BaseView implements View.OnClickListener, ReportsSiteSelectContract.IView{

    /**
     * Only mCurMode decides which layouts the click and text handlers toggle, so it must be
     * changed together with the layout visibilities.
     */
    private static final int MODE_ALL = 0;
    private static final int MODE_SEARCH = 1;

    private RelativeLayout mContainer;
    private ClearEditText mKeyEditText;
    private TextView mCancelTextView;
    private LinearLayout mAllSitesLayout;
    private XRecyclerView mAllSitesListView;
    private ReportsSiteAdapter mSiteAdapter;

    private LinearLayout mSearchHistoryLayout;
    private ImageView mClearImageView;
    private ListView mHistoryListView;
    private SearchHistoryAdapter mHistoryAdapter;

    private LinearLayout mSearchSiteLayout;
    private XRecyclerView mSearchedSiteListView;
    private String mCurSearchKey;
    private ReportsSiteAdapter mSearchedSiteAdapter;

    private ReportsSiteSelectContract.ICameraSiteSelectControl mControl;

    private int mCurMode = MODE_ALL;

    /**
     * Private so callers go through newInstance, which runs onCreateView before the instance is
     * handed out.
     */
    private ReportsSiteSelectViewModule(View parentView) {
        super(parentView);
    }

    public static ReportsSiteSelectViewModule newInstance(View parentView) {
        ReportsSiteSelectViewModule cameraSiteSelectViewModule = new ReportsSiteSelectViewModule(parentView);
        // onCreateView has to run before any other call, because the view fields and adapters are
        // only assigned in initView and initData.
        cameraSiteSelectViewModule.onCreateView();
        return cameraSiteSelectViewModule;
    }

    /**
     * Returns to the all-sites list. Clearing the text fires afterTextChanged, which hides a
     * visible search result layout, so no separate hide of mSearchSiteLayout is needed here.
     */
    private void resetView() {
        mCurMode = MODE_ALL;
        mKeyEditText.setText("");
        hideSoftKeyboard(mKeyEditText);
        mCancelTextView.setVisibility(View.GONE);
        mAllSitesLayout.setVisibility(View.VISIBLE);
        mSearchHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    public int getRootViewVisibility() {
        return getVisibility();
    }

    @Override
    protected void initData() {
        mSiteAdapter = new ReportsSiteAdapter(getContext());
        mAllSitesListView.setAdapter(mSiteAdapter);

        mHistoryAdapter = new SearchHistoryAdapter(getContext());
        mHistoryListView.setAdapter(mHistoryAdapter);

        // Search results only page forward, so pull-to-refresh is turned off and the empty
        // onRefresh below never runs.
        mSearchedSiteListView.setPullRefreshEnabled(false);
        mSearchedSiteAdapter = new ReportsSiteAdapter(getContext());
        mSearchedSiteListView.setAdapter(mSearchedSiteAdapter);
    }

    @Override
    protected void initListener() {
        mContainer.setOnClickListener(this);

        //搜索内容监听
        mKeyEditText.setOnClickListener(this);
        mKeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // History reappears only while in search mode and only when it has entries, so an
                // empty history never shows a blank panel.
                if (mCurMode == MODE_SEARCH) {
                    if (mSearchHistoryLayout.getVisibility() == View.GONE && mHistoryAdapter.getCount() > 0) {
                        //如果在搜索界面，则显示搜索历史
                        mSearchHistoryLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Once the key is edited, the results on screen no longer match it, so they are
                // hidden until a new search is submitted.
                if (mSearchSiteLayout.getVisibility() == View.VISIBLE) {
                    //如果搜索结果已展示，则这里需要改变它的可见性
                    mSearchSiteLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        mKeyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on any editor action, even when the key is empty and the
                // action is not consumed.
                hideSoftKeyboard(v);
                // The key is stored before the search starts so that onLoadMore of the results
                // list pages with the same key.
                mCurSearchKey = mKeyEditText.getText().toString();
                if (!TextUtils.isEmpty(mCurSearchKey)) {
                    //去获取搜索数据
                    mSearchHistoryLayout.setVisibility(View.GONE);
                    mSearchSiteLayout.setVisibility(View.VISIBLE);
                    mControl.requestSearchSite(mCurSearchKey, PAGE_SERIAL.PAGE_CACHE);
                    return true;
                }
                // An empty key is not consumed and starts no search.
                return false;
            }
        });

        //取消按钮
        mCancelTextView.setOnClickListener(this);

        //全部目录的列表监听
        mAllSitesListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts paging from the first page, and load-more continues
                // from the current page.
                mControl.requestSite(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                mControl.requestSite(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        mSiteAdapter.setOnItemClickListener(new ReportsSiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaNode site) {
                // The overlay hides itself first, then reports the choice, then tells the control
                // it was dismissed.
                setVisibility(View.GONE);
                mControl.onSiteSelect(site);
                mControl.onViewDismiss();
            }
        });

        //清除搜索历史按钮
        mClearImageView.setOnClickListener(this);

        //搜索历史列表
        mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftKeyboard(mKeyEditText);
                // Choosing a history entry behaves like submitting that text. setText triggers
                // afterTextChanged, which may show the history and hide the results, so the
                // visibilities are set again after it.
                mCurSearchKey = mHistoryAdapter.getHistoryItem(position);
                mKeyEditText.setText(mCurSearchKey);
                //去获取搜索数据
                mSearchHistoryLayout.setVisibility(View.GONE);
                mSearchSiteLayout.setVisibility(View.VISIBLE);
                mControl.requestSearchSite(mCurSearchKey, PAGE_SERIAL.PAGE_CACHE);
            }
        });
        mHistoryAdapter.setOnDeleteListener(new SearchHistoryAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String history) {
                mControl.deleteSearchHistory(history);
            }
        });

        //搜索结果列表
        mSearchedSiteListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Pages with the last submitted key, not the current text of the input, which may
                // have been edited since.
                mControl.requestSearchSite(mCurSearchKey, PAGE_SERIAL.PAGE_NEXT);
            }
        });
        mSearchedSiteAdapter.setOnItemClickListener(new ReportsSiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaNode site) {
                setVisibility(View.GONE);
                mControl.onSiteSelect(site);
                mControl.onViewDismiss();
            }
        });
    }

    @Override
    protected void initView() {
        mContainer = (RelativeLayout)findViewById(R.id.site_select_layout);

        //搜索输入框及取消控件
        mKeyEditText = (ClearEditText) findViewById(R.id.search_input);
        mCancelTextView = (TextView) findViewById(R.id.search_cancel_text);

        //目录列表
        mAllSitesLayout = (LinearLayout)findViewById(R.id.all_sites_layout);
        mAllSitesListView = (XRecyclerView) findViewById(R.id.all_sites_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAllSitesListView.setLayoutManager(layoutManager);

        //搜索历史列表
        mSearchHistoryLayout = (LinearLayout)findViewById(R.id.search_history_layout);
        mClearImageView = (ImageView) findViewById(R.id.search_history_clear_image);
        mHistoryListView = (ListView) findViewById(R.id.search_history_list);

        //搜索结果列表
        mSearchSiteLayout = (LinearLayout)findViewById(R.id.searched_site_layout);
        mSearchedSiteListView = (XRecyclerView) findViewById(R.id.searched_site_list);
        LinearLayoutManager searchedSiteLayoutManager = new LinearLayoutManager(getContext());
        mSearchedSiteListView.setLayoutManager(searchedSiteLayoutManager);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on the outer container closes the picker and leaves search mode first, so it opens
        // on the all-sites list next time.
        if (viewId == R.id.site_select_layout) {
            if (mCurMode == MODE_SEARCH) {
                resetView();
            }
            setVisibility(View.GONE);
            mControl.onViewDismiss();
        } else if (viewId == R.id.search_input) {
            // Layouts switch only on the first tap. Later taps while already searching leave the
            // history or result panels as they are.
            if (mCurMode == MODE_ALL) {
                mCancelTextView.setVisibility(View.VISIBLE);
                mAllSitesLayout.setVisibility(View.GONE);
                mSearchHistoryLayout.setVisibility(View.VISIBLE);
            }
            mCurMode = MODE_SEARCH;
        } else if (viewId == R.id.search_cancel_text) {
            resetView();
        } else if (viewId == R.id.search_history_clear_image) {
            mControl.clearSearchHistory();
        }
    }

    @Override
    public void refreshOrLoadAllSitesFinish() {
        mAllSitesListView.refreshComplete();
        mAllSitesListView.loadMoreComplete();
    }

    @Override
    public void refreshOrLoadSearchedSitesFinish() {
        // Only load-more is cleared, because refresh is turned off for the results list.
        mSearchedSiteListView.loadMoreComplete();
    }

    @Override
    public void setPresenter(ReportsSiteSelectContract.ICameraSiteSelectControl presenter) {
        mControl = presenter;
    }

    @Override
    public void showOrHideView() {
        // Toggle version. Opening only focuses the input; search mode is left and the keyboard
        // hidden only when closing.
        if (getVisibility() == View.GONE) {
            mKeyEditText.requestFocus();
            setVisibility(View.VISIBLE);
        } else {
            if (mCurMode == MODE_SEARCH) {
                resetView();
            }
            setVisibility(View.GONE);
            hideSoftKeyboard(mKeyEditText);
        }
    }

    @Override
    public void showOrHideView(boolean isOpen) {
        if (isOpen) {
            mKeyEditText.requestFocus();
            setVisibility(View.VISIBLE);
        } else {
            if (mCurMode == MODE_SEARCH) {
                resetView();
            }
            setVisibility(View.GONE);
            hideSoftKeyboard(mKeyEditText);
        }
    }

    @Override
    public void updateCurrentSite(AreaNode site) {
        mSiteAdapter.setCurSite(site);
        mSearchedSiteAdapter.setCurSite(site);
    }

    @Override
    public void updateSearchHistory(List<String> history) {
        mHistoryAdapter.setItems(history);
    }

    @Override
    public void updateSearchResult(List<AreaNode> sites, boolean hasMore) {
        // setHasMore is called before the data is replaced, so the list knows whether to offer
        // load-more when it redraws.
        mSearchedSiteListView.setHasMore(hasMore);
        mSearchedSiteAdapter.setData(sites);
    }

    @Override
    public void updateSiteList(List<AreaNode> sites, boolean hasMore) {
        mAllSitesListView.setHasMore(hasMore);
        mSiteAdapter.setData(sites);
    }
}
