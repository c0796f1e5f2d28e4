package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Marker;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.contract.GroupSelectContract;
import hik.common.os.acsintegratemoudle.me.addperson.presenter.SelectedPersonCache;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Group picker. A group counts as selected while its expanded flag is set, and every toggle is
 * also reported to the presenter.
 */
public class GroupSelectView extends BaseView implements View.OnClickListener {
    private XRecyclerView groupList;
    private TextView selectAllText;
    private TextView okButton;
    private GroupSelectAdapter adapter;
    private ImageView backButton;
    private ArrayList<FacialMatchGroupControl> groups = new ArrayList();
    private ArrayList<FacialMatchGroupControl> selectedGroups = new ArrayList();
    private Boolean allSelected = false;
    private GroupSelectContract.GroupSelectListener presenter;

    public GroupSelectView(Context context, View view) {
        super(context, view);
    }

    public static GroupSelectView newInstance(View view, Activity activity) {
        GroupSelectView groupSelectView = new GroupSelectView(activity, view);
        groupSelectView.onCreateView();
        return groupSelectView;
    }

    private List<FacialMatchGroupControl> getSelectedGroups() {
        List<FacialMatchGroupControl> result = new ArrayList();
        Iterator iterator = this.groups.iterator();

        while(iterator.hasNext()) {
            FacialMatchGroupControl group = (FacialMatchGroupControl)iterator.next();
            if (group.isExpanded()) {
                result.add(group);
            }
        }

        return result;
    }

    private void updateOkButton() {
        boolean anySelected = false;
        Iterator iterator = this.groups.iterator();

        while(iterator.hasNext()) {
            FacialMatchGroupControl group = (FacialMatchGroupControl)iterator.next();
            if (group.isExpanded()) {
                anySelected = true;
                break;
            }
        }

        this.okButton.setEnabled(anySelected);
    }

    /**
     * True only when the list is non-empty and every group is selected; an empty list counts as
     * not all selected.
     */
    private boolean isAllSelected() {
        if (ListUtils2.isEmpty(this.groups)) {
            return false;
        } else {
            Iterator iterator = this.groups.iterator();

            FacialMatchGroupControl group;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                group = (FacialMatchGroupControl)iterator.next();
            } while(group.isExpanded());

            return false;
        }
    }

    public void refreshList() {
        this.groupList.refreshComplete();
    }

    public void setPresenter(GroupSelectContract.GroupSelectListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Takes ownership of newGroups, which the adapter then copies. Groups are matched against the
     * cache by name, so a cached name re-selects every loaded group with that name; matching
     * groups are only ever set, never cleared here.
     */
    public void showGroups(ArrayList<FacialMatchGroupControl> newGroups, boolean hasMore) {
        this.groups.clear();
        this.groups = newGroups;
        Iterator iterator = this.groups.iterator();

        while(iterator.hasNext()) {
            FacialMatchGroupControl group = (FacialMatchGroupControl)iterator.next();
            Iterator cachedIterator = SelectedPersonCache.getInstance().getItems().iterator();

            while(cachedIterator.hasNext()) {
                FacialMatchGroupControl cachedGroup = (FacialMatchGroupControl)cachedIterator.next();
                if (group.getName().equals(cachedGroup.getName())) {
                    group.setExpanded(true);
                }
            }
        }

        this.adapter.setItems(newGroups);
        this.groupList.setHasMore(hasMore);
        // The select-all label and flag are derived from the restored selection, so reopening with
        // every group cached shows Deselect All.
        this.selectAllText.setText(this.getString(this.isAllSelected() ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
        this.allSelected = this.isAllSelected();
        this.updateOkButton();
    }

    /**
     * Every marker must be a FacialMatchGroupControl or the cast fails; the cache is replaced with
     * exactly this list.
     */
    public void saveSelectedGroups(List<Marker> markers) {
        this.selectedGroups.clear();
        Iterator iterator = markers.iterator();

        while(iterator.hasNext()) {
            Marker marker = (Marker)iterator.next();
            this.selectedGroups.add((FacialMatchGroupControl)marker);
        }

        SelectedPersonCache.getInstance().replaceAll(this.selectedGroups);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.groupList.setLayoutManager(layoutManager);
        this.groupList.setAdapter(this.adapter);
    }

    @Override
    protected void initListener() {
        this.backButton.setOnClickListener(this);
        this.selectAllText.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.adapter.setListener(new GroupSelectAdapter.GroupClickListener() {
            @Override
            public void onGroupSelected(FacialMatchGroupControl group) {
                // Flips selection, then refreshes the row, the OK button, the presenter and the
                // select-all label, in that order.
                group.setExpanded(!group.isExpanded());
                GroupSelectView.this.adapter.notifyDataSetChanged();
                GroupSelectView.this.updateOkButton();
                GroupSelectView.this.presenter.toggleMember(group);
                GroupSelectView.this.selectAllText.setText(GroupSelectView.this.getString(GroupSelectView.this.isAllSelected() ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
                GroupSelectView.this.allSelected = GroupSelectView.this.isAllSelected();
            }
        });
        this.groupList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                GroupSelectView.this.presenter.reload();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void initView() {
        this.selectAllText = (TextView) this.findViewById(R.id.selectView);
        this.groupList = (XRecyclerView) this.findViewById(R.id.groupList);
        this.backButton = (ImageView) this.findViewById(R.id.back_image);
        this.adapter = new GroupSelectAdapter(this.getContext(), null);
        this.okButton = (TextView) this.findViewById(R.id.ok_tv);
    }

    @Override
    public void onClick(View view) {
        if (view == this.okButton) {
            this.presenter.confirmSelection(this.getSelectedGroups());
        } else if (view != this.backButton) {
            if (view == this.selectAllText) {
                TextView textView;
                int textRes;
                // Bulk toggle notifies the presenter only for groups whose state actually changes,
                // so toggleMember stays a true flip per group.
                if (this.allSelected) {
                    this.allSelected = false;
                    Iterator iterator = this.groups.iterator();

                    while(iterator.hasNext()) {
                        FacialMatchGroupControl group = (FacialMatchGroupControl)iterator.next();
                        if (group.isExpanded()) {
                            group.setExpanded(false);
                            this.presenter.toggleMember(group);
                        }
                    }

                    textView = this.selectAllText;
                    textRes = R.string.os_hcm_SelectAll;
                } else {
                    this.allSelected = true;
                    Iterator iterator = this.groups.iterator();

                    while(iterator.hasNext()) {
                        FacialMatchGroupControl group = (FacialMatchGroupControl)iterator.next();
                        if (!group.isExpanded()) {
                            group.setExpanded(true);
                            this.presenter.toggleMember(group);
                        }
                    }

                    textView = this.selectAllText;
                    textRes = R.string.os_hcm_DeselectAll;
                }

                textView.setText(this.getString(textRes));
                this.adapter.notifyDataSetChanged();
                this.updateOkButton();
            }
        } else {
            this.presenter.close();
        }

    }
}
