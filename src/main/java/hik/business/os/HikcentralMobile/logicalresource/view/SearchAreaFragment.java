package hik.business.os.HikcentralMobile.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.logicalresource.presenter.SearchedAreaPresenter;

/**
 * Hosts the searched area list for one tab, whose type is passed in through the arguments.
 */
public class SearchAreaFragment extends BaseFragment {

    private int type;

    private SearchedAreaPresenter presenter;

    /**
     * The tab type goes into the arguments Bundle so it survives recreation of the fragment by the
     * system.
     */
    public static SearchAreaFragment newInstance(int tabType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", tabType);
        SearchAreaFragment fragment = new SearchAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_search_area_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, so build it through newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only once onViewCreated has run, so a fragment destroyed earlier
        // skips this.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchedAreaPresenter(this, type);
    }
}
