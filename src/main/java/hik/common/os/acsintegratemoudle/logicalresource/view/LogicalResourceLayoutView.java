package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.PreviewContract;

public class LogicalResourceLayoutView extends BaseView implements PreviewContract.PreviewView {
    private View titleLayout;
    private View listLayout;
    private PreviewContract.PreviewPresenter presenter;

    private LogicalResourceLayoutView(View rootView) {
        super(rootView);
    }


    /**
     * Finds the title and list areas from the child view so a presenter can fill them.
     */
    public static LogicalResourceLayoutView create(View childView) {
        LogicalResourceLayoutView view = new LogicalResourceLayoutView(childView);
        view.onCreateView();
        return view;
    }

    @Override
    public View getPreviewView() {
        return listLayout;
    }

    public void setLayoutPresenter(PreviewContract.PreviewPresenter layoutPresenter) {
        this.presenter = layoutPresenter;
    }

    @Override
    public View getToolbarView() {
        return titleLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.logical_resource_title_layout);
        listLayout = findViewById(R.id.logical_resource_list_layout);
    }

    @Override
    public void setPresenter(PreviewContract.PreviewPresenter presenter) {
        setLayoutPresenter(presenter);
    }
}
