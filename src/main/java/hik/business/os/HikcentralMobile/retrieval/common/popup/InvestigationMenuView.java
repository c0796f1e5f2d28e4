package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;

/**
 * Fragment hosting the search menu, whose entries are wired by SearchMenuView.
 */
public class InvestigationMenuView extends BaseFragment {

    public static InvestigationMenuView newInstance() {

        return new InvestigationMenuView();
    }

    public InvestigationMenuView(){}

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_investigation_menu_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // SearchMenuView works on this fragment's root view, so it is built only after that view
        // exists.
        SearchMenuView searchMenuView = new SearchMenuView(getRootView());
        searchMenuView.onCreateView();
    }

    public void onClickView(View v) {

    }
}
