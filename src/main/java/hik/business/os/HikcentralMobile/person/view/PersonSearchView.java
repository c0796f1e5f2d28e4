package hik.business.os.HikcentralMobile.person.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.person.contract.PersonListContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Search screen. The submitted keyword is sent to the presenter page by page, and the results are
 * shown through PersonChooseAdapter.
 */
public class PersonSearchView extends BaseView implements PersonListContract.View2 {

    private ClearEditText searchInput;
    private String keyword;

    private View cancelView;
    private XRecyclerView personListView;
    private PersonChooseAdapter adapter;
    private PersonListContract.Presenter presenter;

    /**
     * Build instances with create(), which runs onCreateView() before returning the view.
     */
    private PersonSearchView(Context context, View rootView) {
        super(context, rootView);
    }

    public static PersonSearchView create(Context context, View root) {
        PersonSearchView persons = new PersonSearchView(context, root);
        persons.onCreateView();
        return persons;
    }

    @Override
    public void hideLoading() {
        personListView.refreshComplete();
        personListView.loadMoreComplete();
    }

    public void bindPresenter(PersonListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPersons(ArrayList<OSBPersonEntity> persons, boolean hasMore) {
        // setPersons replaces the whole list. For a PAGE_NEXT result, the list passed here must
        // already include the earlier pages, or they disappear.
        adapter.setPersons(persons);
        personListView.setHasMore(hasMore);
    }

    @Override
    protected void initData() {
        personListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with hasMore set so load-more works before the first result arrives. showPersons
        // updates it after that.
        personListView.setHasMore(true);
        personListView.setLoadingMoreEnabled(true);
        personListView.setPullRefreshEnabled(true);
        adapter = new PersonChooseAdapter(getContext(), new PersonChooseAdapter.OnPersonClickListener() {
            @Override
            public void onPersonClick(int position) {
                // The position has already had the header offset removed by the adapter.
                presenter.onPageChanged(position);
            }
        });
        personListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, even when the field is empty.
                hideSoftKeyboard(v);
                // The keyword is stored only on submit. Refresh and load-more reuse the last
                // submitted keyword, even if the field has been edited since. An empty submit
                // clears it and returns false, and nothing is searched.
                keyword = searchInput.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    return false;
                }
                presenter.search(keyword, PAGE_SERIAL.PAGE_FIRST);
                return true;
            }
        });

        personListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pulling before any keyword has been submitted does nothing.
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.search(keyword, PAGE_SERIAL.PAGE_FIRST);
                }
            }

            @Override
            public void onLoadMore() {
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.search(keyword, PAGE_SERIAL.PAGE_NEXT);
                }
            }
        });
    }

    @Override
    protected void initView() {
        searchInput = getRootView().findViewById(R.id.search_input);
        cancelView = getRootView().findViewById(R.id.search_cancel_text);
        personListView = getRootView().findViewById(R.id.person_list);
    }

    @Override
    public void setPresenter(PersonListContract.Presenter presenter) {
        bindPresenter(presenter);
    }
}
