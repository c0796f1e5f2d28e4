package hik.business.os.HikcentralMobile.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.logicalresource.presenter.AreaSearchPresenter;

/**
 * 区域搜索页面
 */
public class SearchedAreaFragment extends BaseFragment {
    private int type;
    private AreaSearchPresenter presenter;

    /**
     * The type travels in the arguments bundle so it survives the fragment being recreated by the
     * system.
     */
    public static SearchedAreaFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchedAreaFragment fragment = new SearchedAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_search_area_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was built without newInstance, because getArguments would then
        // return null.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after onViewCreated, so it may still be null if the view was
        // never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built after the view exists and uses the type read in onCreate.
        presenter = new AreaSearchPresenter(this, type);
    }
}
