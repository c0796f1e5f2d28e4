package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.SearchedAreaPresenter;

/**
 * 搜索的结果页签Fragment
 */

public class SearchedAreaFragment extends BaseFragment {
    private SearchedAreaPresenter presenter;
    private int type;

    /**
     * The type is passed through the arguments Bundle, so it is kept when the system builds the
     * fragment again.
     */
    public static SearchedAreaFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchedAreaFragment search = new SearchedAreaFragment();
        search.setArguments(args);
        return search;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_search_area_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been made by newInstance; otherwise getArguments returns
        // null and this throws.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter exists only once the view has been created, hence the null check.
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, using the type read in onCreate.
        presenter = new SearchedAreaPresenter(this, type);
    }
}
