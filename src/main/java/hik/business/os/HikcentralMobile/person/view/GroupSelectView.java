package hik.business.os.HikcentralMobile.person.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Marker;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.person.contract.GroupSelectContract;
import hik.business.os.HikcentralMobile.person.presenter.SelectedGroupHolder;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group selection screen. isExpanded() marks a selected group. SelectedGroupHolder carries choices
 * across reloads of the list.
 */
public class GroupSelectView extends BaseView implements View.OnClickListener {

    private TextView selectAllView;
    private XRecyclerView personList;
    private PersonGroupSelectAdapter adapter;

    private GroupSelectContract.View2 presenter;
    private ImageView backView;
    private TextView okView;

    private ArrayList<FacialMatchGroupControl> persons
            = new ArrayList<>();
    private ArrayList<FacialMatchGroupControl> selectedPersons
            = new ArrayList<>();
    private Boolean allSelected = false;


    public GroupSelectView(Context context, View rootView) {
        super(context, rootView);
    }

    public static GroupSelectView create(View v, Activity activity) {
        GroupSelectView groupSelect = new GroupSelectView(activity, v);
        groupSelect.onCreateView();
        return groupSelect;
    }

    // collect the selected items of the list
    private List<FacialMatchGroupControl> getSelectedPersons() {
        List<FacialMatchGroupControl> selectedPersons = new ArrayList<>();
        for (FacialMatchGroupControl person : persons) {
            if (person.isExpanded()) {
                selectedPersons.add(person);
            }
        }
        return selectedPersons;
    }

    // whether every item of a non-empty list is selected
    private boolean isAllSelected() {
        if (ListUtils2.isEmpty(persons)) {
            return false;
        }
        for (FacialMatchGroupControl person : persons) {
            if (!person.isExpanded()) {
                return false;
            }
        }
        return true;
    }

    public void refresh() {
        personList.refreshComplete();
    }

    public void showPersons(ArrayList<FacialMatchGroupControl> persons, boolean hasMore) {
        this.persons.clear();
        // From here the view holds the caller's list itself, so later changes made by either side
        // are shared.
        this.persons = persons;
        for (FacialMatchGroupControl person : this.persons) {
            // Groups already in SelectedGroupHolder come back marked. Flags are only ever set
            // here, never cleared.
            if (SelectedGroupHolder.getInstance().getGroups().contains(person)) {
                person.setExpanded(true);
            }
        }
        // The adapter copies the list, but both lists hold the same objects, so their flags stay
        // in sync.
        adapter.setGroups(persons);
        personList.setHasMore(hasMore);
        selectAllView.setText(isAllSelected()
                ? getString(R.string.os_hcm_DeselectAll)
                : getString(R.string.os_hcm_SelectAll));
        // allSelected must match the label. The select-all click uses it to decide which way to
        // toggle.
        allSelected =  isAllSelected();
    }

    /**
     * Every marker must be a FacialMatchGroupControl, or the cast throws. Replaces the holder's
     * contents.
     */
    public void setSelectedPersons(List<Marker> persons) {
        this.selectedPersons.clear();
        for (Marker person : persons) {
            selectedPersons.add((FacialMatchGroupControl) person);
        }
        SelectedGroupHolder.getInstance().setGroups(selectedPersons);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        personList.setLayoutManager(layoutManager);
        personList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        okView.setOnClickListener(this);
        adapter.setOnGroupSelectListener(new PersonGroupSelectAdapter.OnGroupSelectListener() {
            @Override
            public void onGroupSelected(FacialMatchGroupControl newGroup) {
                // Flips the flag, then reports the group. addGroup is called for both selecting
                // and deselecting.
                newGroup.setExpanded(!newGroup.isExpanded());
                adapter.notifyDataSetChanged();
                //callback
                presenter.addGroup(newGroup);
                selectAllView.setText(isAllSelected()
                        ? getString(R.string.os_hcm_DeselectAll)
                        : getString(R.string.os_hcm_SelectAll));
                allSelected = isAllSelected();
            }
        });
        personList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.showLoading();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initView() {
        selectAllView = (TextView) findViewById(R.id.selectView);
        personList = (XRecyclerView) findViewById(R.id.groupList);
        backView = (ImageView) findViewById(R.id.back_image);
        // Starts with a null list, so the adapter uses its own empty list until showPersons fills
        // it.
        adapter = new PersonGroupSelectAdapter(getContext(), null);
        okView = (TextView) findViewById(R.id.ok_tv);
        okView.setEnabled(true);
    }

    public void bindPresenter(GroupSelectContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (v == okView) {
            // The selection is read before clearGroups runs.
            presenter.showGroups(getSelectedPersons());
            presenter.clearGroups();
        } else if (v == backView) {
            // Back clears the groups without calling showGroups.
            presenter.clearGroups();
        } else if (v == selectAllView) {
            // Only items whose flag actually changes are reported. With 5 groups and 3 selected,
            // Select All makes 2 addGroup calls.
            if (allSelected) {
                allSelected = false;
                for (FacialMatchGroupControl person : persons) {
                    if (person.isExpanded()) {
                        person.setExpanded(false);
                        presenter.addGroup(person);
                    }
                }
                selectAllView.setText(getString(R.string.os_hcm_SelectAll));
            } else {
                allSelected = true;
                for (FacialMatchGroupControl person : persons) {
                    if (!person.isExpanded()) {
                        person.setExpanded(true);
                        presenter.addGroup(person);
                    }
                }
                selectAllView.setText(getString(R.string.os_hcm_DeselectAll));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
