package hik.business.os.HikcentralMobile.logicalresource.view;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.logicalresource.contract.LogicalResourceContract;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceListContract;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceToolbarContract;

/**
 * Container page pairing a back title bar with a resource list; both are built in initView during
 * create.
 */
public class ResourcePage extends BaseView implements LogicalResourceContract.View2 {
    private ResourceToolbarContract.View2 titleView;
    private ResourceListContract.View2 listView;
    private LogicalResourceContract.Presenter presenter;

    private ResourcePage(View view) {
        super(view);
    }

    public static ResourcePage create(View view) {
        ResourcePage page = new ResourcePage(view);
        page.onCreateView();
        return page;
    }

    @Override
    protected void initData() {

    }

    public void attachPresenter(LogicalResourceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Null until create has called onCreateView.
     */
    @Override
    public ResourceToolbarContract.View2 getToolbarView() {
        return titleView;
    }

    @Override
    public ResourceListContract.View2 getResourceListView() {
        return listView;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleView = BackTitlePage.create(findViewById(R.id.logical_resource_title_layout));
        listView = LogicalResourcePanel.create(findViewById(R.id.logical_resource_list_layout));
    }

    @Override
    public void setPresenter(LogicalResourceContract.Presenter presenter) {
        attachPresenter(presenter);
    }
}
