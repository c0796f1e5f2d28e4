package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.SearchedLogicalResourcePresenter;

/**
 * 门禁控制控制页签
 */

public class SearchedResourceFragment<ResourceSearchType> extends BaseFragment {
    private SearchedLogicalResourcePresenter presenter;
    private int type;

    /**
     * The type goes into the arguments Bundle so it survives when the fragment is built again.
     */
    public static SearchedResourceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchedResourceFragment searchedLogicalResourceFragment = new SearchedResourceFragment();
        searchedLogicalResourceFragment.setArguments(args);
        return searchedLogicalResourceFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_search_resource_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; creating the fragment any other way makes this
        // throw.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here instead of onCreate so the presenter can reach the fragment's views.
        presenter = new SearchedLogicalResourcePresenter(this, type);
    }
}
