package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.retrieval.common.popup.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CallbackHolder;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.AccessControlPresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.AuthTypePresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.CertificationPresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.KeywordPresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.LogicalResourcePresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.PersonSelectPresenter;
import hik.business.os.HikcentralMobile.common.resource.ResourceSelectPresenter;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.TimeFilterPresenterImpl;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Search screen for access control records; each show method binds a filter presenter to its
 * included layout.
 */
public class AccessControlActivity extends BaseActivity {

    private AccessControlPresenter presenter;
    private LogicalResourcePresenter resourceTypeView;
    private KeywordPresenter nameView;
    private PersonSelectPresenter personSelectView;
    private CertificationPresenter certificationResultView;
    private AuthTypePresenter authTypeView;
    private ResourceSelectPresenter logicalResourceView;
    private TimeFilterView timeView;
    private TimeFilterPresenterImpl timeFilterModel;
    private CallbackHolder.BooleanPairCallback callback;

    public void showAuthType(AUTH_TYPE authType) {
        // A new presenter is created on every call, unlike the logical resource and person views,
        // which are reused.
        authTypeView = new AuthTypePresenter(this, getRootView().findViewById(R.id.authentication_type));
        authTypeView.selectAuthType(authType);
        authTypeView.setLoading(true);
    }

    public void showCertificationResult(CERTIFICATION_RESULT result) {
        certificationResultView = new CertificationPresenter(this, getRootView().findViewById(R.id.certificationResults));
        certificationResultView.showCertification(result);
        certificationResultView.setLoading(true);
    }

    public void showLogicalResource(LOGICAL_RESOURCE_TYPE resourceType) {
        if (logicalResourceView == null) {
            // Created once with access type 3; later calls only change the resource type and
            // reload site data.
            logicalResourceView = new ResourceSelectPresenter(getRootView().findViewById(R.id.logical_resource), 3, resourceType);
        }
        logicalResourceView.setResourceType(resourceType);
        logicalResourceView.loadSiteData();
        logicalResourceView.setLoading(true);
    }

    public void showTimeFilter(TIME_FILTER_INTERVAL filterInterval, Calendar beginTime, Calendar endTime) {
        timeView = TimeFilterView.create(this, getRootView().findViewById(R.id.time));
        timeFilterModel = new TimeFilterPresenterImpl();
        timeView.setCallback(timeFilterModel);
        // The popup and presenter are told different source codes, 2 and 3; keep them as they are.
        timeView.showFrom(2);
        timeFilterModel.setView(timeView);
        timeFilterModel.onFilterChanged(filterInterval, beginTime, endTime);
        timeFilterModel.setFrom(3);
        timeView.setProgressVisible(true);
    }

    public void openCardRecordDetail(AccessRecord data) {
        Intent intent = new Intent(this, CardSwipeRecordDetailActivity.class);
        // The detail screen reads the record from the shared store under this exact key.
        SharedDataStore.getInstance().put("card_record_entity", data);
        startActivity(intent);
    }

    public void showName(String name) {
        nameView = new KeywordPresenter(this, getRootView().findViewById(R.id.name));
        nameView.showKeyword(name);
        nameView.setLoading(true);
    }

    public void showPersons(List<OSBPersonEntity> persons) {
        if (personSelectView == null) {
            personSelectView = new PersonSelectPresenter(this, getRootView().findViewById(R.id.person_select_include));
        }
        personSelectView.showPersons(persons);
        personSelectView.setLoading(true);
    }

    public void setSearchEnabled(boolean enable) {
        presenter.setSearchEnabled(enable);
    }

    public void showResourceTypeFilter(LOGICAL_RESOURCE_TYPE resourceType) {
        resourceTypeView = new LogicalResourcePresenter(this, getRootView().findViewById(R.id.resource_type));
        List<LOGICAL_RESOURCE_TYPE> resourceTypes = new ArrayList<>();
        // DOOR is always first so that, with access type 3, it is row 0 in ResourceTypeFilter;
        // ELEVATOR is added only when the license supports it.
        resourceTypes.add(LOGICAL_RESOURCE_TYPE.DOOR);
        if (OSBServer.getLicenseDetails().isElevatorSupport()) {
            resourceTypes.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
        }
        resourceTypeView.showResourceTypes(resourceTypes);
        resourceTypeView.showResourceType(resourceType, 3);
        resourceTypeView.setLoading(true);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_access_control;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new AccessControlPresenter(this, getRootView(), this);
        // The callback field is never assigned here, so the presenter receives null.
        presenter.setLoadingListener(callback);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (personSelectView != null) {
            // Reset only if the person view was created, since it is built lazily in showPersons.
            personSelectView.reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }
}
