package hik.business.os.HikcentralMobile.logicalresource.view;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourcePanelContract;

/**
 * Exposes the title and list layouts of the logical resource panel to the panel contract.
 */
public class LogicalResourceView extends BaseView implements ResourcePanelContract.View2 {

    private View titleLayout, listLayout;
    private ResourcePanelContract.Presenter presenter;

    private LogicalResourceView(View rootView) {
        super(rootView);
    }

    /**
     * onCreateView runs after construction so the BaseView hooks below see a fully built object.
     */
    public static LogicalResourceView create(View rootView) {
        LogicalResourceView logicalResourceView = new LogicalResourceView(rootView);
        logicalResourceView.onCreateView();
        return logicalResourceView;
    }

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.logical_resource_title_layout);
        listLayout = findViewById(R.id.logical_resource_list_layout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View getPanelHeader() {
        return titleLayout;
    }

    public void attachPresenter(ResourcePanelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getPanelContent() {
        return listLayout;
    }

    @Override
    public void setPresenter(ResourcePanelContract.Presenter presenter) {
        attachPresenter(presenter);
    }
}
