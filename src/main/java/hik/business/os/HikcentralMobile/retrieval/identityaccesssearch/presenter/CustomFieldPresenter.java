package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.CustomFieldSearchView;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldService;
import hik.common.os.hcmbasebusiness.param.OSBCustomFieldListResult;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.q;
import io.reactivex.r;
import io.reactivex.s;

import java.util.ArrayList;

/**
 * Presenter for the custom field search; it loads the field list and forwards searches to its
 * listener.
 */
public class CustomFieldPresenter extends BasePresenter {

    private CustomFieldSearchView customFieldModel;

    public interface CustomFieldListener {
        void onCustomFieldSearch(ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customs, String name);
    }

    private CustomFieldListener listener;

    public CustomFieldPresenter(CustomFieldSearchView customFieldModel) {
        this.customFieldModel = customFieldModel;
        // The view receives this presenter at construction, so it can call
        // dispatchCustomFieldSearch at once.
        this.customFieldModel.setPresenter(this);
    }

    public void setListener(CustomFieldListener listener) {
        this.listener = listener;
    }

    public void loadCustomFields() {
        // Fetches the first 40 custom fields off the main thread and shows them on the main thread
        q.a(new s<OSBCustomFieldListResult>() {
            @Override
            public void subscribe(r<OSBCustomFieldListResult> emitter) {
                // Always asks for offset 0 and count 40; fields past the fortieth are never
                // loaded. The error object is never checked.
                OSBCustomFieldListResult result = OSBCustomFieldService.requestCustomFieldList(0, 40, new XCError());
                // Only onNext is emitted, with no completion, so the consumer runs once per call.
                emitter.onNext(result);
            }
        })
                .b(new io.reactivex.internal.schedulers.e())
                .a(io.reactivex.a.b.a.a())
                .a(new io.reactivex.c.g<OSBCustomFieldListResult>() {
                    @Override
                    public void accept(OSBCustomFieldListResult result) {
                        customFieldModel.showFieldList(result);
                    }
                });
    }

    public void dispatchCustomFieldSearch(ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customs, String name) {
        // Used without a null check; setListener must be called before the view dispatches a
        // search.
        listener.onCustomFieldSearch(customs, name);
    }
}
