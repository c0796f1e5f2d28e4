package hik.common.os.acsintegratemoudle.me.addperson;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.contract.GroupSelectContract;
import hik.common.os.acsintegratemoudle.me.addperson.presenter.GroupSelectPresenter;

import java.util.List;

/**
 * 添加人员到某一组
 */
public class PersonGroupActiviy extends BaseActivity{
    GroupSelectContract.GroupSelectListener groupPresenter;
    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_person_collect_group;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The earlier selection is read from the shared store under "PersonGroup_selected" and may
        // be null if nothing was stored.
        List selectGroupList = (List) SharedDataStore.getInstance().get("PersonGroup_selected");
        // The presenter takes over the screen, so the activity itself sets up no views or
        // listeners.
        groupPresenter = new GroupSelectPresenter(this,selectGroupList);

    }

    @Override
    protected void initListener() {

    }
}
