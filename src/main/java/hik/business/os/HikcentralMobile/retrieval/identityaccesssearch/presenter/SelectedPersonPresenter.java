package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.SinglePersonSelectView;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;

/**
 * Presenter for the selected-persons view; it pushes a selection into the view and reports changes
 * to its listener.
 */
public class SelectedPersonPresenter extends BasePresenter {

    private SinglePersonSelectView selectionModel;

    public void setListener(SelectedPersonListener listener) {
        this.listener = listener;
    }

    public interface SelectedPersonListener {
        void onSelectedChanged(ArrayList<OSBPersonEntity> persons);
    }

    public SelectedPersonListener listener;

    public SelectedPersonPresenter(SinglePersonSelectView selectionModel) {
        this.selectionModel = selectionModel;
        this.selectionModel.setCallback(this);
    }

    /**
     * The listener is used without a null check and must be set before this is called.
     */
    public void notifySelected(ArrayList<OSBPersonEntity> persons) {
        listener.onSelectedChanged(persons);
    }

    public void setSelected(ArrayList<OSBPersonEntity> persons) {
        // The old selection is reset before the new persons are set, so the view never mixes old
        // and new.
        selectionModel.resetSelection();
        selectionModel.setPersons(persons);
    }
}
