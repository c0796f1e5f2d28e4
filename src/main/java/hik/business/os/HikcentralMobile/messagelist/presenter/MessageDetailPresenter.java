package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageDetailContract;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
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
 * MessageDetailPresenter
 */
public class MessageDetailPresenter extends BasePresenter implements MessageDetailContract.Presenter {

    private Disposable subscription;
    private MessageDetailContract.View view;

    public MessageDetailPresenter(MessageDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadPersonInfo(final PersonInfo personInfo) {
        if (personInfo == null) return;

        // The cast needs every PersonInfo passed here to be an OSBPersonEntity, or a
        // ClassCastException follows.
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
                // Skips any result that arrives after the view is no longer active.
                if (!view.isActive()) return;

                // Only an empty error counts as success; any failure shows nothing and tells the
                // view nothing.
                if (KnownErrors.isEmptyError(error)) {
                    view.showPersonInfo(personInfo);
                }
            }
        });
    }

    @Override
    public void loadVisitorInfo(final VisitorInfo visitorInfo) {
        if (visitorInfo == null) return;

        subscription = Observable.just((OSACVisitorEntity)visitorInfo).flatMap(
                new Function<OSACVisitorEntity, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(OSACVisitorEntity func) throws Exception {
                        XCError error = new XCError();
                        // Person details are requested only when the visitor request returns true,
                        // reusing the same error object.
                        if (func.requestVisitorInfo(error)) {
                            func.getIOSBPersonEntity().requestPersonInfo(error);
                        }
                        return Observable.just(error);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
            @Override
            public void accept(XCError error) throws Exception {
                if (!view.isActive()) return;

                if (KnownErrors.isEmptyError(error)) {
                    view.showVisitorInfo(visitorInfo);
                    // Starting this replaces the subscription field, so only the latest request is
                    // still referenced.
                    loadPersonInfo(visitorInfo.getPerson());
                }
            }
        });
    }
}
