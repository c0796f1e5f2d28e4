package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.DialogInterface;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.AcsContract;
import hik.common.os.acsintegratemoudle.contract.PanelContract;
import hik.common.os.acsintegratemoudle.contract.SearchContract;
import hik.common.os.hikcentral.widget.CommonDialog;

public class LogicalResourcePermissionView extends BaseView implements PanelContract.PanelView {
    private View parentView;
    private PanelContract.PanelPresenter presenter;
    private View listLayout;

    private LogicalResourcePermissionView(View parentView, View rootView) {
        super(rootView);
        this.parentView = parentView;
    }


    /**
     * The parent view hosts the title and the child view holds the list layout.
     */
    public static LogicalResourcePermissionView create(View parent, View childView) {
        LogicalResourcePermissionView view = new LogicalResourcePermissionView(parent, childView);
        view.onCreateView();
        return view;
    }

    @Override
    public SearchContract.SearchView getSearchView() {
        // Each call builds a new title view bound to the parent view; callers should keep the
        // result instead of calling again.
        return LogicalResourceTitleView.create(parentView);
    }

    public void setPermissionPresenter(PanelContract.PanelPresenter panelPresenter) {
        this.presenter = panelPresenter;
    }

    @Override
    public AcsContract.AcsView getAreaView() {
        // Each call builds a new list view on the layout found in initView, so initView must have
        // run first.
        return LogicalResourceListView.create(listLayout);
    }

    @Override
    public void showPermissionDialog() {
        // Shows a dialog asking the user to grant a permission; OK opens the system settings and
        // Cancel only closes the dialog.
        new CommonDialog.Builder(getContext())
                .setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.openPermissionSettings();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.os_hcm_GrantPermission)
                .create()
                .show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        listLayout = findViewById(R.id.logical_resource_list_layout);
    }

    @Override
    public void setPresenter(PanelContract.PanelPresenter presenter) {
        setPermissionPresenter(presenter);
    }
}
