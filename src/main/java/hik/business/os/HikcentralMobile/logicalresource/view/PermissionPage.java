package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.DialogInterface;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceInfoContract;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceListContract;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceSelectContract;
import hik.common.os.hikcentral.widget.CommonDialog;

/**
 * Hosts the logical resource list and shows a dialog that sends the user to permission settings.
 */
public class PermissionPage extends BaseView implements ResourceSelectContract.View2 {

    private View listLayout;
    private ResourceSelectContract.Presenter presenter;
    private View containerView;

    /**
     * Argument order here is (container, content), the reverse of create(view, containerView);
     * content becomes the base view.
     */
    private PermissionPage(View containerView, View contentView) {
        super(contentView);
        this.containerView = containerView;
    }

    public static PermissionPage create(View view, View containerView) {
        PermissionPage permissionPage = new PermissionPage(view, containerView);
        permissionPage.onCreateView();
        return permissionPage;
    }

    public void attachPresenter(ResourceSelectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only asks to open permission settings; both buttons close the dialog.
     */
    @Override
    public void showPermissionDialog() {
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

    /**
     * Builds a new title bar on each call, each with its own listeners on the same views.
     */
    @Override
    public ResourceInfoContract.View2 getTitleBarView() {
        return TitleBarPage.create(containerView);
    }

    @Override
    public ResourceListContract.View2 getResourceListView() {
        // listLayout is null until initView has run, which create does before returning.
        return LogicalResourcePanel.create(listLayout);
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
    public void setPresenter(ResourceSelectContract.Presenter presenter) {
        attachPresenter(presenter);
    }
}
