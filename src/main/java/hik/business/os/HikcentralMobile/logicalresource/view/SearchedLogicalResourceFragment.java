package hik.business.os.HikcentralMobile.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalResourceSearchPresenter;

/**
 * 逻辑资源搜索页面
 */
public class SearchedLogicalResourceFragment extends BaseFragment {
    private int type;//搜索类型
    private LogicalResourceSearchPresenter presenter;//搜索匹配业务

    /**
     * Stores the search type in the arguments bundle so it is restored when the fragment is
     * recreated.
     */
    public static SearchedLogicalResourceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchedLogicalResourceFragment fragment = new SearchedLogicalResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_search_resource_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; otherwise there are no arguments to read the type
        // from.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until onViewCreated has run, so destroying before the view was created must be
        // tolerated.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new LogicalResourceSearchPresenter(this, type);
    }
}
