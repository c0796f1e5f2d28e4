/*
 * Person tab page: it inflates its layout through the base fragment, binds an AddPersonEntryView
 * to the root view, and keeps a title bar view handed in by its host.
 */
package hik.business.os.HikcentralMobile.person;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.person.view.AddPersonEntryView;

/**
 * 人员页签<p>
 * 选择添加人员或添加访客
 */
public class PersonTabFragment extends BaseFragment {

    private View titleView;
    private AddPersonEntryView entryView;

    public static PersonTabFragment newInstance() {
        return new PersonTabFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_person_tab_layout;
    }

    @Override
    protected void initView() {
        // The root view is kept across view recreation, so the entry view is bound only once.
        if (entryView == null) {
            // Built from the hosting activity and the root view, so both must exist when initView
            // runs.
            entryView = AddPersonEntryView.create(getActivity(), getRootView());
        }
    }

    /**
     * The title bar the main screen shows above this tab.
     */
    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
