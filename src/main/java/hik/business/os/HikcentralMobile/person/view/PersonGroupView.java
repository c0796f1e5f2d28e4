package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.person.PersonCache;
import hik.business.os.HikcentralMobile.person.contract.GroupMemberContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the child groups of one group, with an "All" entry at the top that stands for the shown
 * group itself.
 */
public class PersonGroupView extends BaseView implements GroupMemberContract.View2 {
    private ListView groupListView;
    private List<PersonGroup> groups = new ArrayList<PersonGroup>();

    private ImageView backView;
    private TextView titleView;
    private GroupMemberContract.Presenter presenter;
    private GroupListAdapter groupAdapter;

    private PersonGroupView(Context context, View rootView) {
        super(context, rootView);
    }

    public static PersonGroupView create(Context context, View v) {
        PersonGroupView organizationalStructure = new PersonGroupView(context, v);
        organizationalStructure.onCreateView();
        return organizationalStructure;
    }

    /**
     * Index 0 is used when PersonCache holds a person, and 2 otherwise.
     */
    private OSBPersonGroupEntity getRootGroup() {
        if (PersonCache.getInstance().getPerson() != null) {
            return OSBServer.getLoginUser().getRootPersonGroup(0);
        }
        return OSBServer.getLoginUser().getRootPersonGroup(2);
    }

    /**
     * A null group or empty name falls back to the generic title.
     */
    public void setTitle(PersonGroup group) {
        if (group == null || TextUtils.isEmpty(group.getName())) {
            titleView.setText(getString(R.string.os_hcm_PersonGroup));
        } else {
            titleView.setText(group.getName());
        }
    }

    @Override
    public void showMoveResult(PersonGroup parentGroup, PersonGroup group) {
        // groups is the same list instance the adapter holds. Refilling it changes the adapter's
        // data, and setGroups then redraws.
        groups.clear();
        groups.addAll(presenter.getChildGroups(group));

        PersonGroupWrapper groupWrapper
                = new PersonGroupWrapper(getString(R.string.os_hcm_All), group);
        groups.add(0, groupWrapper);
        groupAdapter.setGroups(groups);
    }

    public void bindPresenter(GroupMemberContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initData() {
        groupListView.setVisibility(View.VISIBLE);
        // root person group of the logged-in user
        OSBPersonGroupEntity rootOrg = getRootGroup();
        // The adapter shares this view's list. The root group is fixed when the adapter is
        // created.
        groupAdapter = new GroupListAdapter(getContext(), groups, rootOrg);
        groupListView.setAdapter(groupAdapter);
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back asks the presenter to reload the groups rather than stepping back locally.
                presenter.loadGroups();
            }
        });

        // pass the clicked position to the presenter
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared list, so position 0 is the "All" wrapper.
                presenter.setSelectedGroups(groups, position);
            }
        });
    }

    @Override
    protected void initView() {
        backView = getRootView().findViewById(R.id.prev_person_groups);
        titleView = getRootView().findViewById(R.id.title);
        groupListView = getRootView().findViewById(R.id.person_group_listView);
    }

    @Override
    public void setPresenter(GroupMemberContract.Presenter presenter) {
        bindPresenter(presenter);
    }
}
