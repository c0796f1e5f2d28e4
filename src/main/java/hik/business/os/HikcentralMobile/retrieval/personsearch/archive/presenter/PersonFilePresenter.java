package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AsyncDataLoader;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileHolder;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.RevealAllContract.RevealAllContractView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.RevealAllContract.RevealAllPresenter;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonFilePresenter extends BasePresenter implements RevealAllPresenter {
    private RevealAllContractView view;
    private PersonFileSet personFileData;

    public PersonFilePresenter(RevealAllContractView view) {
        this.view = view;
        this.view.setPresenter(this);
        loadPersonFile();
    }

    /**
     * "personFileData" must already be stored, otherwise the getGroup call throws.
     */
    private void loadPersonFile() {
        personFileData = (PersonFileSet) SharedDataStore.getInstance().get("personFileData");
        view.setTitle(personFileData.getGroup().getName());
        // The map holds one entry, keyed by the set's group, whose value is the owner of every
        // page.
        HashMap personAmsMap = new HashMap<>(1);
        ArrayList controlList = new ArrayList<>() ;
        for (PersonFileHolder holder : personFileData.getPages()) {
            controlList.add(holder.getOwner());
        }
        personAmsMap.put(personFileData.getGroup(),controlList);
        view.showLoading();
        AsyncDataLoader.getInstance().loadPersonAms(personAmsMap, new AsyncDataLoader.PersonAmsCallback() {
            @Override
            public void onPersonAmsLoaded(ArrayList<PersonFileSet> result, XCError error) {
                view.dismissLoading();
                if (KnownErrors.isEmptyError(error)) {
                    // Only the first returned set is shown, since the request covered just one
                    // group. An empty result would throw here.
                    view.showResults(result.get(0).getAllPersonFiles());
                } else {
                    handleError(error);
                }

            }
        });
    }

    @Override
    public void loadPersonList() {
        view.showLoading();
        AsyncDataLoader.getInstance().loadPersons(new AsyncDataLoader.PersonsCallback() {
            @Override
            public void onPersonsLoaded(ArrayList<OSPPersonFileEntity> result, XCError error) {
                view.dismissLoading();
                if (KnownErrors.isEmptyError(error)) {
                    view.showResults(result);
                } else {
                    handleError(error);
                }

            }

        });

    }

}
