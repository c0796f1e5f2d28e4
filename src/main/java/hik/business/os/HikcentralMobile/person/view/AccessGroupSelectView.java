package hik.business.os.HikcentralMobile.person.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.person.contract.AccessGroupContract;
import hik.business.os.HikcentralMobile.person.manager.AccessGroupManager;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 权限组选择View实现类
 */
public class AccessGroupSelectView extends BaseView implements View.OnClickListener, AccessGroupContract.View2 {
    private XRecyclerView accessGroupList;
    private TextView selectAllText;
    private TextView okText;
    private ImageView backButton;
    private AccessGroupAdapter adapter;
    private AccessGroupContract.Presenter presenter;
    private ArrayList<OSACAccessGroupEntity> groups = new ArrayList<>();

    private AccessGroupSelectView(Context context, View rootView) {
        super(context, rootView);
    }

    public static AccessGroupSelectView create(Context context, View rootView) {
        AccessGroupSelectView view = new AccessGroupSelectView(context, rootView);
        view.onCreateView();
        return view;
    }

    /**
     * "All selected" means the number selected equals the number loaded. It does not check that
     * they are the same entities, and an empty list never counts as all selected.
     */
    private boolean isAllSelected() {
        return !groups.isEmpty() && groups.size() == AccessGroupManager.getInstance().getSelectedGroups().size();
    }

    @Override
    public void hideLoading() {
        accessGroupList.refreshComplete();
        accessGroupList.loadMoreComplete();
    }

    public void bindPresenter(AccessGroupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAccessGroups(ArrayList<OSACAccessGroupEntity> accessGroups, boolean isHasMore) {
        // Replaces the local list with the page handed in, then gives that same list to the
        // adapter, which copies it into its own list.
        groups.clear();
        groups.addAll(accessGroups);
        accessGroupList.setHasMore(isHasMore);
        adapter.setGroups(groups);
        // The select-all label is refreshed after every load, because the loaded count decides
        // whether "all" is true.
        selectAllText.setText(getString(isAllSelected() ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
    }

    @Override
    protected void initData() {
        accessGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AccessGroupAdapter(getContext(), new ArrayList<OSACAccessGroupEntity>());
        adapter.setOnItemClickListener(new AccessGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OSACAccessGroupEntity item) {
                // Tapping a row toggles it in the shared manager. Every row is redrawn because the
                // adapter reads state from the manager.
                if (AccessGroupManager.getInstance().isSelected(item)) {
                    AccessGroupManager.getInstance().removeSelected(item);
                } else {
                    AccessGroupManager.getInstance().addSelected(item);
                }
                adapter.notifyDataSetChanged();
                selectAllText.setText(getString(isAllSelected() ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
            }
        });
        accessGroupList.setAdapter(adapter);
        accessGroupList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Paging is left to the presenter. Refresh asks for the first page and load-more
                // asks for the next one.
                presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
            }
        });
    }

    @Override
    protected void initListener() {
        selectAllText.setOnClickListener(this);
        okText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The root view gets a click listener, but no branch in onClick handles it, so those
        // clicks are simply swallowed.
        getRootView().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        selectAllText = (TextView) getRootView().findViewById(R.id.selectView);
        okText = (TextView) getRootView().findViewById(R.id.ok_tv);
        accessGroupList = (XRecyclerView) getRootView().findViewById(R.id.access_group_list);
        backButton = (ImageView) getRootView().findViewById(R.id.back);
        okText.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view == selectAllText) {
            // 全选
            if (groups.isEmpty()) return;
            if (isAllSelected()) {
                // Clears the shared selection as a whole, so groups selected but not in the
                // current list are dropped too.
                AccessGroupManager.getInstance().getSelectedGroups().clear();
                adapter.notifyDataSetChanged();
                selectAllText.setText(getString(R.string.os_hcm_SelectAll));
            } else {
                // Selecting all replaces the selection with exactly the loaded groups, which keeps
                // the count test in isAllSelected true.
                AccessGroupManager.getInstance().getSelectedGroups().clear();
                AccessGroupManager.getInstance().getSelectedGroups().addAll(groups);
                adapter.notifyDataSetChanged();
                selectAllText.setText(getString(R.string.os_hcm_DeselectAll));
            }
        } else if (view == okText) {
            // The selection is confirmed before RESULT_OK is set and the screen closes. The back
            // button leaves without confirming.
            AccessGroupManager.getInstance().confirmSelection();
            ((Activity)getContext()).setResult(Activity.RESULT_OK);
            ((Activity) getContext()).onBackPressed();
        } else if (view == backButton) {
            // 取消
            ((Activity) getContext()).onBackPressed();
        }
    }

    @Override
    public void setPresenter(AccessGroupContract.Presenter presenter) {
        bindPresenter(presenter);
    }
}
