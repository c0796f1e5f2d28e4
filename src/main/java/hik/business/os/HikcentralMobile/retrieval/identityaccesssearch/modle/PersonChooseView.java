package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.PersonListView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.PersonSelectView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CardSwipeRecordNotifier;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Person picker page with search, group filter, select-all and paging; at most 16 persons can be
 * selected.
 */
public class PersonChooseView extends BaseView implements View.OnClickListener, PersonSelectView, PersonChooseAdapter.OnSelectionChangedListener, XRecyclerView.LoadingListener {

    private TextView titleText;

    private ClearEditText searchEdit;

    private View searchButton;

    private ImageView backImage;

    private AnimeRelativeLayout rootView;

    private View selectLayout;

    private View filterButton;

    private TextView selectAllText;

    private TextView okButton;

    private XRecyclerView personList;

    private PersonChooseAdapter personAdapter;

    private TextView groupNameText;

    private PersonGroup group;

    private PersonListView presenter;

    private List<OSBPersonEntity> selectedPersons = new ArrayList<>();

    private boolean allSelected = false;

    /**
     * Use create rather than the constructor, which does not call onCreateView.
     */
    public static PersonChooseView create(Context context, View view)
    {
        PersonChooseView chooseView = new PersonChooseView(context,view);
        chooseView.onCreateView();
        return chooseView;
    }

    public PersonChooseView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initData() {
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_VehicleOwner));
        personAdapter = new PersonChooseAdapter(getContext());
        personAdapter.setSelectionListener(this);
        personList.setLayoutManager(new LinearLayoutManager(getContext()));
        personList.setHasMore(true);
        personList.setLoadingMoreEnabled(true);
        personList.setPullRefreshEnabled(false);
        personList.setLoadingListener(this);
        personList.setAdapter(personAdapter);
        groupNameText.setText(R.string.os_hcm_PersonGroup);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        getRootView().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleText = getRootView().findViewById(R.id.access_control_input_title_text);
        searchEdit = getRootView().findViewById(R.id.access_control_input_name_edit_text);
        searchButton = findViewById(R.id.person_search_img);
        backImage = getRootView().findViewById(R.id.back_image);
        rootView = (AnimeRelativeLayout) getRootView();
        selectLayout = getRootView().findViewById(R.id.person_select_layout);
        filterButton = findViewById(R.id.person_select_filter);
        selectAllText = findViewById(R.id.select_all_text);
        okButton = findViewById(R.id.btn_ok);
        personList = findViewById(R.id.person_list);
        groupNameText = findViewById(R.id.person_group_name_text);
        getRootView().setOnClickListener(this);
        // The group filter panel starts hidden and is kept INVISIBLE rather than GONE.
        selectLayout.setVisibility(View.INVISIBLE);

        findViewById(R.id.logical_resource_area_list_mask).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                selectLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(backImage == v)
        {
            // Going back deselects persons picked on this visit, keeping only those already in
            // selectedPersons.
            for (OSBPersonEntity selectedPerson : personAdapter.getSelectedPersons()) {
                if(!selectedPersons.contains(selectedPerson))
                    ((Person)selectedPerson).setSelected(false);
            }
        }
       else if(filterButton==v)
        {
            selectLayout.setVisibility(selectLayout.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
            if(selectLayout.getVisibility()==View.VISIBLE)
                presenter.showEmpty();
           // The filter toggle returns early so the page stays open; only back and OK reach
           // setSelectEnabled(false) below.
           return;
        }
        else if(okButton==v)
        {
            ArrayList<OSBPersonEntity> selectedPersons = personAdapter.getSelectedPersons();
            // OK passes the adapter's list to the selection manager; that list is later cleared
            // and refilled in place.
            CardSwipeRecordNotifier.getInstance().setSelectedPersons(selectedPersons);
        }
        else if(selectAllText == v)
        {
            // Blocks select-all once 16 are selected and the flag is off, because selectAll would
            // add no one.
            if(!allSelected&&personAdapter.getSelectedPersons().size()==16) {
                ToastUtil.showShort(getContext(), R.string.os_hcm_NoMoreSelected);
                return ;
            }
            allSelected=!allSelected;
            personAdapter.selectAll(allSelected);
            return;
        }
        else if(searchButton == v)
        {
            presenter.showContent();
            return;
        }
        else if(titleText == v)
        {
            presenter.setPersons(personAdapter.getSelectedPersons());
            return;
        }
        else
            return;
        setSelectEnabled(false);
    }

    @Override
    public void onSelectionChanged() {
        ArrayList<OSBPersonEntity> selectedPersons = personAdapter.getSelectedPersons();
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_Selected)+"("+selectedPersons.size()+")");
        updateSelectAllText();
    }

    private void updateSelectAllText() {
        List<OSBPersonEntity> persons = personAdapter.getPersons();
        int selectCount = 0;
        for (OSBPersonEntity person : persons) {
            if(((Person)person).isSelected()==true)
                selectCount++;
        }
        // Deselect All is offered when exactly 16 of the loaded persons, or all of them, are flagged
        // selected; otherwise Select All is shown.
        if(selectCount == 16 || (selectCount > 0 && selectCount == persons.size()))
        {
            selectAllText.setText(R.string.os_hcm_DeselectAll);
            allSelected = true;
        }
        else{
            selectAllText.setText(R.string.os_hcm_SelectAll);
            allSelected = false;
        }
    }

    @Override
    public void clearSelection()
    {
        if(personAdapter != null)
        {
            List<OSBPersonEntity> persons = personAdapter.getSelectedPersons();
            for (OSBPersonEntity person : persons)
                ((Person)person).setSelected(false);
        }
    }

    @Override
    public void setSelectListener(PersonGroup personGroup) {
        this.group = personGroup;
        groupNameText.setText(personGroup.getName());
    }

    @Override
    public void setPersonListView(PersonListView personListView) {
        this.presenter=personListView;
    }

    @Override
    public void setPersons(ArrayList<OSBPersonEntity> requestPersons) {
       personAdapter.setSelectedPersons(requestPersons);
       titleText.setText(getContext().getResources().getString(R.string.os_hcm_Selected)+"("+requestPersons.size()+")");
       updateSelectAllText();
    }

    @Override
    public void setPersonsWithListener(ArrayList<OSBPersonEntity> persons, PersonGroup personGroup) {
        // The same count, of 16 or of all persons, is taken over the incoming list before it
        // replaces the adapter's persons.
        int c=0;
        for (OSBPersonEntity person : persons) {
            if(((Person)person).isSelected())
                c++;
        }
        if(c == 16 || (c > 0 && c == persons.size()))
        {
            selectAllText.setText(R.string.os_hcm_DeselectAll);
            allSelected = true;
        }
        else{
            selectAllText.setText(R.string.os_hcm_SelectAll);
            allSelected = false;
        }
        personAdapter.setPersons(persons);
        // An empty list turns off loading more, since there is nothing to page after it.
        personList.setHasMore(persons.size() == 0 ? false : true);
    }

    @Override
    public void setPersonList(List<OSBPersonEntity> list) {
        // Marks each person as selected and records the list as the baseline that back restores
        // to.
        selectedPersons.clear();
        for (OSBPersonEntity person : list)
            ((Person)person).setSelected(true);
        // The cast requires the caller to pass an ArrayList.
        personAdapter.setSelectedPersons((ArrayList<OSBPersonEntity>) list);
        selectedPersons.addAll(list);
    }

    @Override
    public void setSelectEnabled(boolean selectEnabled) {
        selectLayout.setVisibility(View.INVISIBLE);
        rootView.toggleAnimation();
        if(selectEnabled)
        {
            personAdapter.notifyDataSetChanged();
            // The title shows the baseline count from setPersonList, not the adapter's current
            // selection.
            titleText.setText(getContext().getResources().getString(R.string.os_hcm_Selected)+"("+selectedPersons.size()+")");
            updateSelectAllText();
        }
    }

    @Override
    public ArrayList<OSBPersonEntity> getSelectedPersons() {
        return personAdapter.getSelectedPersons();
    }

    @Override
    public void addPersons(ArrayList<OSBPersonEntity> requestPersons) {
        ArrayList<OSBPersonEntity> selectedPersons1;
        selectedPersons1 = requestPersons;
        personList.loadMoreComplete();
        // An empty page stops further loading, while a null list goes to appendPersons.
        if(selectedPersons1 != null && selectedPersons1.size() == 0)
            personList.setHasMore(false);
        else
            personAdapter.appendPersons(selectedPersons1);
    }

    @Override
    public void removePersons(ArrayList<OSBPersonEntity> list) {
        personAdapter.setSelectedPersons(list);
        // Reads the adapter's own copy, so the title shows the count it now holds.
        list = personAdapter.getSelectedPersons();
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_Selected)+"("+list.size()+")");
        updateSelectAllText();
    }

    @Override
    public void onLoadMore() {
       // Loading more asks the presenter to query all persons; this page requests no further
       // items itself.
       presenter.loadAllPersons();
    }

    @Override
    public void onRefresh() {
    }
}
