package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchPersonContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 分组选择视图
 */

public class GroupSelectView extends BaseView implements View.OnClickListener, MatchPersonContract.MatchPersonView {
    private Boolean allSelected = false;
    private AnimeRelativeLayout rootView;
    private ImageView backButton;
    private RelativeLayout headLayout;
    private TextView okButton;
    private TextView siteTitleView;
    private GroupSelectAdapter groupAdapter;
    private ArrayList<FacialMatchGroupControl> selectedGroups = new ArrayList<>();
    private TextView selectAllView;
    private MatchPersonContract.MatchPersonPresenter presenter;
    private XRecyclerView groupList;

    public GroupSelectView(View rootView) {
        super(rootView);
    }

    public static GroupSelectView create(View rootView) {
        GroupSelectView view = new GroupSelectView(rootView);
        view.onCreateView();
        return view;
    }

    /**
     * Compares only the counts of the shared selection and the given groups, not their contents.
     * For example, 3 selected out of 3 listed counts as all selected. An empty list returns false
     * without changing allSelected.
     */
    private boolean updateSelectAllState(ArrayList<FacialMatchGroupControl> groups) {
        if (groups.isEmpty()) {
            return false;
        }

        if (PictureSelection.getInstance().getSelection().size() != groups.size()) {
            allSelected = false;
            return false;
        }

        allSelected = true;
        return true;
    }

    /**
     * 结束列表的刷新
     */
    @Override
    public void onLoadFinished() {
        groupList.refreshComplete();
    }

    @Override
    public void setPresenter(MatchPersonContract.MatchPersonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPersons(ArrayList<FacialMatchGroupControl> groups, boolean hasMore) {
        // The same list is handed to the adapter. Toggle-select later passes selectedGroups to
        // PictureSelection, so both refer to the groups currently listed.
        selectedGroups.clear();
        selectedGroups.addAll(groups);
        groupAdapter.setItems(selectedGroups);

        groupList.setHasMore(hasMore);
        // The return value is assigned here as well, because the empty-list case returns false
        // without resetting allSelected.
        allSelected = updateSelectAllState(selectedGroups);
        selectAllView.setText(getString(allSelected ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
    }

    @Override
    public void hideLoading() {
        rootView.toggleAnimation();
    }

    @Override
    protected void initView() {
        rootView = getRootView().findViewById(R.id.group_rootView);
        selectAllView = getRootView().findViewById(R.id.selectView);
        groupList = getRootView().findViewById(R.id.groupList);
        headLayout = getRootView().findViewById(R.id.head_layout);
        okButton = getRootView().findViewById(R.id.ok_tv);
        backButton = getRootView().findViewById(R.id.group_back_image);
        siteTitleView = getRootView().findViewById(R.id.camera_site_show_and_select);
    }

    @Override
    protected void initData() {
        groupAdapter = new GroupSelectAdapter(getContext(), null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        groupList.setLayoutManager(manager);
        groupList.setAdapter(groupAdapter);
    }

    @Override
    protected void initListener() {
        okButton.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        groupAdapter.setListener(new GroupSelectAdapter.OnGroupSelectListener() {
            @Override
            public void onGroupSelected(FacialMatchGroupControl fmGroup) {
                // Each tap toggles the group in the shared selection, then recomputes the
                // select-all label from the counts.
                if (PictureSelection.getInstance().isSelected(fmGroup)) {
                    PictureSelection.getInstance().deselect(fmGroup);
                } else {
                    PictureSelection.getInstance().select(fmGroup);
                }

                selectAllView.setText(updateSelectAllState(selectedGroups) ? getString(R.string.os_hcm_DeselectAll)
                        : getString(R.string.os_hcm_SelectAll));
                groupAdapter.notifyDataSetChanged();
            }
        });

        groupList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadPersons();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == selectAllView) {
            if (allSelected) {
                allSelected = false;
                // Clears the shared selection list in place, so anything holding a reference to it
                // also sees it empty.
                PictureSelection.getInstance().getSelection().clear();
                selectAllView.setText(getString(R.string.os_hcm_SelectAll));
            } else {
                allSelected = true;
                // Selects exactly the groups currently listed, replacing any earlier selection.
                PictureSelection.getInstance().setSelection(selectedGroups);
                selectAllView.setText(getString(R.string.os_hcm_DeselectAll));
            }

            groupAdapter.notifyDataSetChanged();
        } else if (view == okButton) {
            // Confirming requires at least one selected group; otherwise a toast is shown and the
            // panel stays open.
            if (PictureSelection.getInstance().getSelection().isEmpty()) {
                ToastUtil.showShort(getContext(),
                        getContext().getResources().getString(R.string.os_hcm_SelectFaceComparisonGroup));
            } else {
                presenter.saveSelection();
                rootView.toggleAnimation();
            }
        } else if (view == backButton) {
            // Back discards changes made in this panel by restoring the saved selection before
            // closing.
            presenter.restoreSelection();
            rootView.toggleAnimation();
        }
    }
}
