package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageDetailContract;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.q;
import io.reactivex.t;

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

        subscription = q.a((OSACVisitorEntity)visitorInfo).a(
                new Function<OSACVisitorEntity, t<XCError>>() {
                    @Override
                    public t<XCError> apply(OSACVisitorEntity func) throws Exception {
                        XCError error = new XCError();
                        // Person details are requested only when the visitor request returns true,
                        // reusing the same error object.
                        if (func.requestVisitorInfo(error)) {
                            func.getIOSBPersonEntity().requestPersonInfo(error);
                        }
                        return q.a(error);
                    }
                }).b(io.reactivex.f.a.b()).a(io.reactivex.a.b.a.a()).a(new Consumer<XCError>() {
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
