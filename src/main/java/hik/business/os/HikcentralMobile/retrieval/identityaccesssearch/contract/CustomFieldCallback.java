/*
 * Callback delivering a list of strings together with the OSBCustomFieldEntity they belong to.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

import java.util.ArrayList;

public interface CustomFieldCallback {
    void onCustomFieldResult(ArrayList<String> list, OSBCustomFieldEntity customFieldEntity);
}
