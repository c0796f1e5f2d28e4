/*
 * View contract for selecting persons. It accepts a full person list and a selection that can be
 * replaced, added to, removed from or cleared, and it returns the current selection. A PersonGroup
 * listener and a nested PersonListView are attached to it.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;
import java.util.List;

public interface PersonSelectView {
    void setSelectListener(PersonGroup listener);

    void setPersonList(List<OSBPersonEntity> personList);

    void setSelectEnabled(boolean enabled);

    void clearSelection();

    void addPersons(ArrayList<OSBPersonEntity> persons);

    void removePersons(ArrayList<OSBPersonEntity> persons);

    void setPersons(ArrayList<OSBPersonEntity> selectList);

    /**
     * Replaces the selection and attaches the PersonGroup listener in one call.
     */
    void setPersonsWithListener(ArrayList<OSBPersonEntity> selectList, PersonGroup listener);

    ArrayList<OSBPersonEntity> getSelectedPersons();

    void setPersonListView(PersonListView view);
}
