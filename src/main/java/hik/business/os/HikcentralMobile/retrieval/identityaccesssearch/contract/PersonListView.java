/*
 * View contract for a person list that can be filled with persons, told to load all persons, and
 * switched between content and empty states.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;

public interface PersonListView {
    void setPersons(ArrayList<OSBPersonEntity> personKeys);

    void showContent();

    void loadAllPersons();

    void showEmpty();
}
