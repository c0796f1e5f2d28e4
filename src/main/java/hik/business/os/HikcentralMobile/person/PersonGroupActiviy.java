package hik.business.os.HikcentralMobile.person;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.contract.GroupSelectContract;
import hik.business.os.HikcentralMobile.person.presenter.GroupSelectPresenter;

import java.util.List;

/**
 * 登记人员时 选择组界面<p>
 * 与其它组选择共用presenter
 *
 */
public class PersonGroupActiviy extends BaseActivity{
    GroupSelectContract.View2 groupPresenter ;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_person_collect_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Selected groups are passed in through SharedDataStore, not the intent; the list may be
        // null if unset.
        List list =  (List)SharedDataStore.getInstance().get("PersonGroup_selected");

        // The presenter builds and drives this screen, so initView has nothing to do.
        groupPresenter = new GroupSelectPresenter(this,list);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {

    }

}
