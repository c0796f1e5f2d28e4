package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.selection.contract.AreaContract;
import hik.business.os.HikcentralMobile.common.addperson.GroupSelectPresenter;
import hik.business.os.HikcentralMobile.common.addperson.view.OrganizationSelector;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonQueryManager;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.PersonListView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.PersonSelectView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.CustomFieldSearchView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.PersonChooseView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.SinglePersonSelectView;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates person selection: the organization tree, the selected persons, custom field search
 * and the person list all report back here.
 */
public class PersonSelectPresenter extends BasePresenter
        implements AreaContract.AreaCallback,
        PersonListView,
        PersonListPresenter.PersonListListener,
        SelectedPersonPresenter.SelectedPersonListener,
        CustomFieldPresenter.CustomFieldListener {

    private GroupSelectPresenter groupPresenter;
    private SelectedPersonPresenter selectedPresenter;
    private CustomFieldPresenter customFieldPresenter;
    private OrganizationSelector organizationSelector;
    private PersonListPresenter personSearchPresenter;
    private PersonSelectView view;


    public PersonSelectPresenter(Context context, View rootView) {
        view = PersonChooseView.create(context, rootView);
        view.setPersonListView(this);
        // The main view has to exist before initViews, since child presenters call back into it.
        initViews(context, rootView);
    }

    private void initViews(Context context, View rootView) {
        organizationSelector = OrganizationSelector.create(context, rootView.findViewById(R.id.person_select_layout));

        // The group tree starts from the login user's root person group at index 0; a logged-in
        // user is required.
        groupPresenter = new GroupSelectPresenter(context, organizationSelector, OSBServer.getLoginUser().getRootPersonGroup(0));

        organizationSelector.setShowBack(true);
        groupPresenter.setCallback(this);
        // Pending selection is set before selectItem(-1, null), so the initial call with no item
        // stays pending rather than selecting a group.
        groupPresenter.setPendingSelection(true);
        groupPresenter.selectItem(-1, null);

        SinglePersonSelectView singleSelector = new SinglePersonSelectView(context, rootView.findViewById(R.id.selected_person_layout));
        selectedPresenter = new SelectedPersonPresenter(singleSelector);
        selectedPresenter.setListener(this);

        CustomFieldSearchView customFieldView = new CustomFieldSearchView(context, rootView.findViewById(R.id.custom_fields_layout));
        customFieldPresenter = new CustomFieldPresenter(customFieldView);
        customFieldPresenter.setListener(this);

        hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.PersonSelectView personSelector =
                new hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.PersonSelectView(context, rootView.findViewById(R.id.custom_filed_person_layout));
        // This presenter is passed in so the list presenter can read the selection through
        // getSelectedPersons.
        personSearchPresenter = new PersonListPresenter(personSelector, this);
        personSearchPresenter.setListener(this);
    }

    @Override
    public void showEmpty() {
        groupPresenter.loadRoot();
    }

    @Override
    public void onSelected(PersonGroup personGroup) {
        if (personGroup != null) {
            if (personGroup instanceof PersonGroupWrapper) {
                // Wrapped groups are unwrapped, so the view and the query get the inner group.
                personGroup = ((PersonGroupWrapper) personGroup).wrappedGroup();
            }
            view.setSelectListener(personGroup);
            searchByTarget(personGroup);
        }
    }

    @Override
    public void setPersons(ArrayList<OSBPersonEntity> persons) {
        // An open organization selector is closed first instead of applying the selection
        if (organizationSelector.getRootView().getVisibility() == View.VISIBLE) {
            organizationSelector.hide();
            return;
        }

        selectedPresenter.setSelected(persons);
    }

    @Override
    public void onCustomFieldSearch(ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customs, String name) {
        personSearchPresenter.searchByCustomFields(customs, name);
    }

    public void showPersons(List<OSBPersonEntity> personList) {
        if (view != null) {
            view.setPersonList(personList);
        }

    }

    public void setLoading(boolean loading) {
        if (view != null) {
            // The flag is passed straight through as the enabled state, so true enables the view.
            view.setSelectEnabled(loading);
        }
    }

    @Override
    public void showContent() {
        // Back first closes the organization selector; only when it is already hidden are the
        // custom fields reloaded.
        if (organizationSelector.getRootView().getVisibility() == View.VISIBLE) {
            organizationSelector.hide();
        } else {
            customFieldPresenter.loadCustomFields();
        }
    }

    @Override
    public void onPersonsReady(ArrayList<OSBPersonEntity> personList) {
        // Persons reported ready are removed from the main view, not added.
        view.removePersons(personList);
    }

    @Override
    public void loadAllPersons() {
        // Queries all persons and adds them to the view on success.
        PersonQueryManager.getInstance().queryAllPersons(new PersonQueryManager.PersonQueryListener() {
            @Override
            public void onPersonsQueried(ArrayList<OSBPersonEntity> personList, XCError error) {
                if (KnownErrors.isEmptyError(error)) {
                    view.addPersons(personList);
                } else {
                    handleError(error);
                }
            }
        });
    }

    @Override
    public void onSelectedChanged(ArrayList<OSBPersonEntity> persons) {
        view.setPersonList(persons);
    }

    public void reset() {
        view.clearSelection();
    }

    public ArrayList<OSBPersonEntity> getSelectedPersons() {
        return view.getSelectedPersons();
    }

    private void searchByTarget(final PersonGroup group) {
        PersonQueryManager.getInstance().queryPersons(group, new PersonQueryManager.PersonQueryListener() {
            @Override
            public void onPersonsQueried(ArrayList<OSBPersonEntity> personList, XCError error) {
                if (KnownErrors.isEmptyError(error)) {
                    // The group is passed along with the results, so the view can tie the list to
                    // the group that was searched.
                    view.setPersonsWithListener(personList, group);
                } else {
                    handleError(error);
                }
            }
        });
    }

}
