package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.KeyboardUtil;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.ImageSearchContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * View for searching persons by name, with paged results and photos delivered later.
 */
public class PersonSearchFragment extends BaseView
    implements View.OnClickListener, ImageSearchContract.ImageSearchView {
  /**
   * 搜索输入框
   */
  private ClearEditText searchInput;
  /**
   * 取消按钮
   */
  private TextView cancelText;
  /**
   * 搜索结果
   */
  private XRecyclerView resultList;

  private PersonSearchAdapter adapter;

  private AnimeRelativeLayout container;
  private ImageSearchContract.ImageSearchListener presenter;

  /**
   * Private, so instances are built through create, which also runs onCreateView.
   */
  private PersonSearchFragment(View rootView) {
    super(rootView);
  }

  @Override
  protected void initData() {
    // Pull-to-refresh is off; only new searches refresh the list.
    resultList.setPullRefreshEnabled(false);
    adapter = new PersonSearchAdapter(getContext());
    resultList.setAdapter(adapter);
  }

  @Override
  protected void initListener() {
    searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The keyboard is hidden on every editor action, even when the query turns out empty.
        hideSoftKeyboard(v);
        String word = searchInput.getText().toString().trim();
        // A blank or whitespace-only query returns false and sends no request.
        if (TextUtils.isEmpty(word)) {
          return false;
        }
        // A new query always starts again from the first page.
        presenter.onPageRequested(word, PAGE_SERIAL.PAGE_FIRST);

        return true;
      }
    });
    cancelText.setOnClickListener(this);

    adapter.setOnPersonClickListener(new PersonSearchAdapter.PersonClickListener() {
      @Override
      public void onPersonClick(PersonInfo person) {

        // Assumes setListener has been called before any row is tapped.
        presenter.onPersonSelected(person);
      }
    });
  }

  @Override
  protected void initView() {
    container = getRootView().findViewById(R.id.person_name);
    searchInput = (ClearEditText) getRootView().findViewById(R.id.search_input);
    cancelText = (TextView) getRootView().findViewById(R.id.search_cancel_text);
    resultList = getRootView().findViewById(R.id.search_result_list);

    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    resultList.setLayoutManager(manager);
  }

  public static PersonSearchFragment create(View rootView) {
    PersonSearchFragment fragment = new PersonSearchFragment(rootView);
    // Builds the view hierarchy before the fragment is handed to the caller.
    fragment.onCreateView();
    return fragment;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.search_cancel_text) {
      KeyboardUtil.hideKeyboard(getContext(), searchInput);
      presenter.onCancel();
    }
  }

  @Override
  public void close() {
    showToast(getString(R.string.os_hcm_TooManyOutput));
  }

  @Override
  public void showPersonImage(PersonInfo person, Bitmap bitmap) {
    // A null photo or person is ignored, so the row keeps its placeholder.
    if (bitmap == null || person == null) {
      return;
    }
    adapter.setPersonPhoto(person, bitmap);
  }

  @Override
  public void setListener(ImageSearchContract.ImageSearchListener presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showPersons(List<PersonInfo> list, boolean hasNextPage) {
    // Tells the list whether another page can be loaded before the new items are shown.
    resultList.setHasMore(hasNextPage);
    adapter.setPersons(list);
  }

  @Override
  public void setLoading(boolean loading) {
    container.setVisibility(loading);
  }
}
