package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonQueryManager;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.PersonSelectView;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Presenter for the person list; it loads persons from the cache or by custom fields and reads the
 * current selection from the owning PersonSelectPresenter.
 */
public class PersonListPresenter extends BasePresenter {

    private PersonSelectPresenter searchView;

    private PersonSelectView personModel;

    public PersonListPresenter(PersonSelectView view, PersonSelectPresenter searchView) {
        this.personModel = view;
        this.searchView = searchView;
        // Registers itself as the view's callback, so the view must exist before this presenter is
        // built.
        this.personModel.setCallback(this);
    }

    public void setListener(PersonListListener listener) {
        this.listener = listener;
    }

    public interface PersonListListener {
        void onPersonsReady(ArrayList<OSBPersonEntity> personList);
    }

    public PersonListListener listener;

    /**
     * Calls the listener with no null check, so setListener must have been called first.
     */
    public void dispatchPersons(ArrayList<OSBPersonEntity> persons) {
        listener.onPersonsReady(persons);
    }

    public void loadPersons() {
        PersonQueryManager.getInstance().queryPersonsFromCache(new PersonQueryManager.PersonQueryListener() {
            @Override
            public void onPersonsQueried(ArrayList<OSBPersonEntity> personList, XCError error) {
                // Only an empty error counts as success; on any other error the list is left
                // unchanged.
                if (KnownErrors.isEmptyError(error)) {
                    // Cached results are appended, not replacing what the view already holds.
                    personModel.appendPersons(personList);
                } else {
                    handleError(error);
                }
            }
        });
    }

    public void searchByCustomFields(ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customs, String name) {
        PersonQueryManager.getInstance().queryPersonsByCustomFields(customs, name, new PersonQueryManager.PersonQueryListener() {
            @Override
            public void onPersonsQueried(ArrayList<OSBPersonEntity> personList, XCError error) {
                if (KnownErrors.isEmptyError(error)) {
                    showPersons(personList);
                } else {
                    handleError(error);
                }
            }
        });
    }

    public ArrayList<OSBPersonEntity> getPersons() {
        return searchView.getSelectedPersons();
    }

    public void showPersons(ArrayList<OSBPersonEntity> persons) {
        // The view is reloaded before the new persons are set, so a search result replaces the
        // list.
        personModel.reloadPersons();
        personModel.setPersons(persons);
    }
}
