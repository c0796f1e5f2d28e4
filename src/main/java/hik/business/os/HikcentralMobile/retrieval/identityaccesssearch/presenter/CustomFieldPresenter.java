package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.CustomFieldSearchView;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldService;
import hik.common.os.hcmbasebusiness.param.OSBCustomFieldListResult;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
        Observable.create(new ObservableOnSubscribe<OSBCustomFieldListResult>() {
            @Override
            public void subscribe(ObservableEmitter<OSBCustomFieldListResult> emitter) {
                // Always asks for offset 0 and count 40; fields past the fortieth are never
                // loaded. A failed request emits nothing.
                XCError error = new XCError();
                OSBCustomFieldListResult result = OSBCustomFieldService.requestCustomFieldList(0, 40, error);
                // Only onNext is emitted, with no completion, so the consumer runs once per call.
                if (result != null && KnownErrors.isEmptyError(error)) {
                    emitter.onNext(result);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OSBCustomFieldListResult>() {
                    @Override
                    public void accept(OSBCustomFieldListResult result) {
                        customFieldModel.showFieldList(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    public void dispatchCustomFieldSearch(ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customs, String name) {
        // Used without a null check; setListener must be called before the view dispatches a
        // search.
        listener.onCustomFieldSearch(customs, name);
    }
}
