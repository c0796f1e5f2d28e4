/*
 * Contract for the identity access search screen, through which a presenter drives it. The
 * presenter controls loading and tip display, time text, the auth type and certification result
 * filters, and the list of AccessRecord results with their photos. The view answers only two
 * queries: its selected count and, through setPresenterListener, which presenter it reports to.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;

import java.util.List;

public interface IdentityAccessSearchView {
    void showTip(String text);

    void onFinish();

    void dismissLoading();

    void showLoading();

    void setTimeText(String text);

    void setEnabled(boolean enabled);

    void setAuthType(AUTH_TYPE type);

    void setCertificationResult(CERTIFICATION_RESULT result);

    void setPersonList(List<AccessRecord> personList);

    /**
     * The photo arrives paired with its record, so the view can match it to the right result
     * entry.
     */
    void setPersonPhoto(Bitmap bitmap, AccessRecord searchRecord);

    void setPresenterListener(AccessControlSearchPresenter presenter);

    void onReset();

    void setSearchVisible(boolean show);

    void clearData();

    void setErrorMessage(String errorMessage);

    void setNoDataVisible(boolean visible);

    /**
     * The only call here that reads state back from the view.
     */
    int getSelectedCount();

    void setSelectAllChecked(boolean check);

    void setRefreshing(boolean refresh);

    void setEmptyVisible(boolean empty);
}
