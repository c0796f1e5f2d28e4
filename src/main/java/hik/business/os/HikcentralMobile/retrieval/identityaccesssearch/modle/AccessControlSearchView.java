package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.AccessControlSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.IdentityAccessSearchView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Screen for filtering access records: fills the filter labels, switches between the person-name
 * and person-choose modes, and hands every click and paging request to the presenter.
 */
public class AccessControlSearchView extends BaseView implements View.OnClickListener, IdentityAccessSearchView {
  /**
   * 0 means filtering by person name and 1 means choosing persons from a list; it is set by the
   * two radio buttons and by setEmptyVisible, and read back through getSelectedCount.
   */
  private int selectedMode = 0;

  private TextView timeText;
  private AnimeRelativeLayout conditionView;
  private View backgroundView;
  private AccessControlSearchPresenter presenter;
  private View searchLayout;
  private RelativeLayout doorNameLayout; // 门禁设备名称选择布局
  private TextView doorNameText;
  private RelativeLayout personNameLayout; // 人员名称布局
  private TextView sourceTypeText;
  private RelativeLayout sourceTypeLayout;
  private TextView personNameText;
  private RelativeLayout certificateLayout; // 认证结果布局
  private TextView certificationResultText;
  private RelativeLayout authenticationLayout; // 认证类型布局
  private TextView authenticationTypeText;
  private RelativeLayout timeLayout; // 时间布局
  private TextView searchButton; // 搜索按钮
  private XRecyclerView recyclerView; // 列表
  private RelativeLayout noDataLayout; // 无数据布局
  private View backView; // 返回布局
  private SearchResultAdapter adapter;
  private View filterButton; // 筛选选项 按钮
  private RadioButton personNameRadio; //人员名称 单选按钮
  private RadioButton personRadio; //人员选择 单选按钮
  private View personLayout; //人员选择栏
  private TextView personText; //人员选择中的已选人员
  private View personChooseContainer; //人员选择 容器
  private View personTitleText; //人员选择 标题


  public AccessControlSearchView(Context context, View containerView) {
    super(context, containerView);
  }

  /**
   * Use this factory rather than the constructor, because onCreateView must run first so that
   * views, the adapter and the listeners exist before any setter is called.
   */
  public static AccessControlSearchView create(Context context, View containerView) {
    AccessControlSearchView view = new AccessControlSearchView(context, containerView);
    view.onCreateView();
    return view;
  }

  @Override
  public void onReset() {
    // The list is refreshed only while it is showing, so it is not redrawn behind the no-data
    // layout.
    if (adapter != null) {
      if (noDataLayout.getVisibility() != View.VISIBLE) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void setPersonPhoto(Bitmap bitmap, AccessRecord item) {
    if (adapter != null) {
      adapter.applyPhoto(bitmap, item);
    }
  }

  @Override
  public void setAuthType(AUTH_TYPE authType) {
    if (null != authType) {
      authenticationTypeText.setText(authType.getResId());
    }
  }

  @Override
  public void setCertificationResult(CERTIFICATION_RESULT result) {
    // Unlike setAuthType, there is no null check here, so a null result throws.
    certificationResultText.setText(result.getResId());
  }

  @Override
  public void setPresenterListener(AccessControlSearchPresenter presenterListener) {
    this.presenter = presenterListener;
  }

  @Override
  public void setErrorMessage(String msg) {
    personNameText.setText(msg);
  }

  @Override
  public void setPersonList(List<AccessRecord> entries) {
    if (adapter != null) {
      adapter.setItems(entries);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // The door label only shows whether something is selected, Selected or Unselected, and never
    // the door names.
    doorNameText.setText(enabled ? getContext().getResources().getString(R.string.os_hcm_Selected) : getContext().getResources().getString(R.string.os_hcm_Unselected));
  }

  @Override
  public void onFinish() {
    // Ends the XRecyclerView refresh and load-more states so the indicators stop after a page has
    // arrived.
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
  }

  @Override
  public void setTimeText(String text) {
    //门禁的筛选时间
    timeText.setText(text);
  }

  @Override
  public void setSearchVisible(boolean visible) {
    recyclerView.setHasMore(visible);
  }

  @Override
  public void clearData() {
    showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
  }

  @Override
  public void showTip(String tip) {
    sourceTypeText.setText(tip);
  }

  @Override
  public void setNoDataVisible(boolean visible) {
    // True shows the no-data layout and hides the list, and false does the reverse.
    if (visible) {
      recyclerView.setVisibility(View.GONE);
      noDataLayout.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      noDataLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public int getSelectedCount() {
    return selectedMode;
  }

  @Override
  public void setSelectAllChecked(boolean selectAllChecked) {
    // The dim background is shown on open and hidden on close; the AnimeRelativeLayout receives
    // the flag.
    backgroundView.setVisibility(selectAllChecked ? View.VISIBLE : View.GONE);
    conditionView.setVisibility(selectAllChecked);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    personText.setText(refreshing ? R.string.os_hcm_Selected : R.string.os_hcm_Unselected);
  }

  @Override
  public void setEmptyVisible(boolean bool) {
    // Only true has any effect; false leaves the current mode and radio buttons unchanged.
    if (bool) {
      // 人员筛选 单选按钮选中回显
      selectedMode = 1;
      personRadio.setChecked(true);
      personNameRadio.setChecked(false);
    }
  }

  @Override
  protected void initData() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    // This grid manager is created but never attached; the list uses the linear manager.
    GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 1);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new SearchResultAdapter(getContext());
    recyclerView.setAdapter(adapter);
    sourceTypeLayout.setVisibility(VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0") ? View.VISIBLE : View.GONE);
    // Person-name mode is the default, which matches the initial selectedMode of 0.
    personNameRadio.setChecked(true);
  }

  @Override
  protected void initListener() {
    // 筛选 按钮
    filterButton.setOnClickListener(this);
    // 选择设备
    doorNameLayout.setOnClickListener(this);
    // 选择人员
    personNameLayout.setOnClickListener(this);
    // 是否通过
    certificateLayout.setOnClickListener(this);
    // 认证方式
    authenticationLayout.setOnClickListener(this);
    // 时间
    timeLayout.setOnClickListener(this);
    // 查找
    searchButton.setOnClickListener(this);
    noDataLayout.setOnClickListener(this);
    // 访问来源
    sourceTypeLayout.setOnClickListener(this);
    personRadio.setOnClickListener(this); //人员筛选 单选按钮
    personNameRadio.setOnClickListener(this); //人员筛选 单选按钮
    personLayout.setOnClickListener(this); //人员选择 回车
    backgroundView.setOnClickListener(this);
    backView.setOnClickListener(this);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onLoadMore() {
        if (presenter != null) {
          presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
        }
      }

      @Override
      public void onRefresh() {
        if (presenter != null) {
          presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
        }
      }
    });
    adapter.setOnItemClickListener(new SearchResultAdapter.ItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // The item listener can fire before the presenter is attached, so the click is ignored in
        // that case.
        if (adapter == null || presenter == null) return;
        AccessRecord item = (AccessRecord) adapter.onItemClick(position);
        presenter.showCardSwipeRecord(item);
      }
    });
  }

  @Override
  protected void initView() {
    conditionView = (AnimeRelativeLayout) findViewById(R.id.condition_view);
    backgroundView = findViewById(R.id.viewBg);
    searchLayout = findViewById(R.id.search_layout);
    doorNameLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_door_name_layout);
    doorNameText = (TextView) getRootView().findViewById(R.id.access_control_door_name);
    personNameLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_person_name_layout);
    personNameText = (TextView) getRootView().findViewById(R.id.access_control_person_name);
    certificateLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_certificate_layout);
    certificationResultText = (TextView) getRootView().findViewById(R.id.access_control_certification_result);
    authenticationLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_authentication_layout);
    authenticationTypeText = (TextView) getRootView().findViewById(R.id.access_control_authentication_type);
    timeLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_time_layout);
    timeText = (TextView) getRootView().findViewById(R.id.access_control_time);
    searchButton = (TextView) getRootView().findViewById(R.id.access_control_search_button);
    recyclerView = (XRecyclerView) getRootView().findViewById(R.id.access_control_recycler_view);
    noDataLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_no_data_layout);
    backView = findViewById(R.id.archive_content_back);
    filterButton = findViewById(R.id.accesscontrol_filter_btn);
    sourceTypeLayout = (RelativeLayout) getRootView().findViewById(R.id.access_source_type_layout);
    sourceTypeText = (TextView) getRootView().findViewById(R.id.access_source_type_text);
    //人员筛选 单选按钮
    personNameRadio = (RadioButton) findViewById(R.id.person_name_choose);
    personRadio = (RadioButton) findViewById(R.id.person_choose);
    //人员选择 容器
    personChooseContainer = findViewById(R.id.person_choose_container);
    //人员选择 标题
    personTitleText = findViewById(R.id.person_title_text);
    //人员选择 选项
    personLayout = findViewById(R.id.access_control_person_layout);
    //人员选择中的已选人员
    personText = (TextView) findViewById(R.id.access_control_person);
    // 默认 隐藏
    personLayout.setVisibility(View.GONE);
    personChooseContainer.setVisibility(View.GONE);
    personTitleText.setVisibility(View.GONE);

    //人员选择框
    if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
      personChooseContainer.setVisibility(View.VISIBLE);
      personTitleText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    // Every click, including back and the radio buttons, is ignored until a presenter has been
    // set.
    if (presenter == null) return;
    int id = v.getId();
    if (id == R.id.access_control_door_name_layout) {
      presenter.selectResource();
    } else if (id == R.id.access_control_person_name_layout) {
      presenter.showKeyword();
    } else if (id == R.id.access_control_certificate_layout) {
      presenter.showCertificationResult();
    } else if (id == R.id.access_control_authentication_layout) {
      presenter.showAuthType();
    } else if (id == R.id.access_control_time_layout) {
      presenter.showTimeFilter();
    } else if (id == R.id.access_control_search_button) {
      presenter.search();
    } else if (id == R.id.access_source_type_layout) {
      presenter.showResourceType();
    } else if (id == R.id.person_choose) {
      // 人员选择
      personNameLayout.setVisibility(View.GONE);
      personLayout.setVisibility(View.VISIBLE);
      selectedMode = 1;
    } else if (v == personNameRadio) {
      // 人员名称
      personNameLayout.setVisibility(View.VISIBLE);
      personLayout.setVisibility(View.GONE);
      selectedMode = 0;
    } else if (v == personLayout) {
      presenter.showPersonList();
    } else if (v == backgroundView) {
      // A tap on the dim background closes the condition panel both through the presenter and by
      // collapsing the panel here.
      presenter.notifyLoading(true, false);
      setSelectAllChecked(false);
    } else if (v == backView) {
      ((Activity) getContext()).finish();
    } else if (v == filterButton) {
      presenter.setLoadingVisible(true);
      // Stretches the search panel to the full screen width and restyles its title as the
      // search-condition header.
      searchLayout.getLayoutParams().width = ScreenUtils2.getScreenWidth();
      findViewById(R.id.identityaccess_search_title).setBackgroundColor(getContext().getResources().getColor(R.color.secondary_background));
      ((TextView) findViewById(R.id.access_filter_title)).setTextColor(getContext().getResources().getColor(R.color.primary_color));
      ((TextView) findViewById(R.id.access_filter_title)).setText(R.string.os_hcm_SearchCondition);
      findViewById(R.id.access_filter_back).setVisibility(View.GONE);
    }
  }
}
