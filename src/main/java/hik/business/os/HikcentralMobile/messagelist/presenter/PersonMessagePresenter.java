package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.messagelist.contract.PersonDetailContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * PersonMessagePresenter, used as the presenter for person details' UI.
 */
public class PersonMessagePresenter extends BasePresenter implements
        PersonDetailContract.Presenter {
    private Disposable subscription;
    private PersonDetailContract.View view;

    public PersonMessagePresenter(PersonDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadPersonInfo(final PersonInfo personInfo) {
        if (personInfo == null) return;

        // The cast needs every PersonInfo passed here to be an OSBPersonEntity.
        subscription = Observable.just((OSBPersonEntity)personInfo).flatMap(
                new Function<OSBPersonEntity, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(OSBPersonEntity func) throws Exception {
                        XCError error = new XCError();
                        func.requestPersonInfo(error);
                        return Observable.just(error);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
            @Override
            public void accept(XCError error) throws Exception {
                // Results for an inactive view are dropped.
                if (!view.isActive()) return;

                // On failure nothing is shown and no error reaches the view.
                if (KnownErrors.isEmptyError(error)) {
                    view.showPersonInfo(personInfo);
                }
            }
        });
    }
}
