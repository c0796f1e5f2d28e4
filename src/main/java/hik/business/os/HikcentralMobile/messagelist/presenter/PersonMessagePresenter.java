package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.messagelist.contract.PersonDetailContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.q;
import io.reactivex.t;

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
        subscription = q.a((OSBPersonEntity)personInfo).a(
                new Function<OSBPersonEntity, t<XCError>>() {
                    @Override
                    public t<XCError> apply(OSBPersonEntity func) throws Exception {
                        XCError error = new XCError();
                        func.requestPersonInfo(error);
                        return q.a(error);
                    }
                }).b(io.reactivex.f.a.b()).a(io.reactivex.a.b.a.a()).a(new Consumer<XCError>() {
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
