package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.person.presenter.OrganizationPresenter;
import hik.business.os.HikcentralMobile.person.view.PersonGroupView;

/**
 * 组织架构界面
 */

public class OrganizationaStructureActivity extends BaseActivity {
    private PersonGroupView organizationView;
    private OrganizationPresenter organizationPresenter;

    /**
     * Shows the group from SharedDataStore, or the presenter's root group when none is stored.
     */
    private void refreshGroup() {
        if (organizationPresenter == null || organizationView == null) {
            return;
        }
        PersonGroup newGroup = (PersonGroup) SharedDataStore.getInstance().get("person_group");
        // A flag that was never stored counts as false.
        boolean newGroupShowParent = Boolean.TRUE.equals(SharedDataStore.getInstance().get("person_group_show_parent"));
        if (newGroup == null) {
            newGroup = (PersonGroup) organizationPresenter.getRootGroup();
        }
        boolean wrapped = false;
        PersonGroup realGroup = newGroup;
        if (newGroup instanceof PersonGroupWrapper) {
            wrapped = true;
            realGroup = ((PersonGroupWrapper) newGroup).wrappedGroup();
        }
        // Root, wrapped groups and no-parent requests show the group itself; otherwise its parent
        // is shown.
        if ((PersonGroup) organizationPresenter.getRootGroup() == realGroup || !newGroupShowParent || wrapped) {
            organizationPresenter.open(newGroup, realGroup);
            organizationView.setTitle(realGroup);
        } else {
            PersonGroup toShowGroup = (PersonGroup) realGroup.getParentGroup();
            organizationPresenter.open(newGroup, toShowGroup);
            organizationView.setTitle(toShowGroup);
        }

    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_organizationa_structure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshGroup();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        organizationView = PersonGroupView.create(this, getRootView());
        organizationPresenter = new OrganizationPresenter(this, organizationView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity may be reused, so the stored group is read again on every new intent.
        refreshGroup();
    }
}
