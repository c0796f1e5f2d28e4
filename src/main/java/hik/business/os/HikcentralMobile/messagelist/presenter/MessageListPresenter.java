package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.VehicleAnprMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageListContract;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageListPresenter
 */
public class MessageListPresenter extends BasePresenter implements
        MessageListContract.Presenter {

    private Disposable subscription;
    private Disposable markSubscription;
    private MessageListContract.View view;

    public MessageListPresenter(MessageListContract.View view) {
        this.view = view;
        // Cached messages are shown first, then live messages are subscribed, so new ones come
        // after the cached ones.
        loadMessages();
        subscribeMessages();
    }

    private void loadMessages() {
        List<SubscriptionMessage> list = new ArrayList<>();
        List<IOSBMessageEntity> events = SubscribeManager.getInstance().getMessages();
        // cached messages are handed to the view in reverse order
        for (int i = events.size() - 1; i >= 0; --i) {
            list.add((SubscriptionMessage) events.get(i));
        }
        view.showMessages(list);
    }

    private void subscribeMessages() {
        // The null check stops a second subscription from being made.
        if (null == subscription) {
            subscription = SubscribeManager.getInstance().getFilteredSubject().subscribe(
                    new Consumer<IOSBMessageEntity>() {
                        @Override
                        public void accept(IOSBMessageEntity event) throws Exception {
                            // Live messages are dropped while the view is inactive; they are not
                            // queued.
                            if (!view.isActive()) return;
                            view.addMessage((SubscriptionMessage)event);
                        }
                    });
        }
    }

    /**
     * Both disposables are nulled so that later calls do not dispose them a second time.
     */
    private void disposeSubscriptions() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        if (null != markSubscription) {
            markSubscription.dispose();
            markSubscription = null;
        }
    }

    @Override
    public List<SubscriptionMessage> queryMessages(boolean stopWhenSucceeded, SUBSCRIPTION_MSG_TYPE msgType, List<Resource> resources, List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes) {
        List<IOSBLogicalResourceEntity> filterResources = new ArrayList<>();
        // resources must not be null; each one must also be an IOSBLogicalResourceEntity.
        for (Resource resource : resources) {
            filterResources.add((IOSBLogicalResourceEntity) resource);
        }

        List<IOSBMessageEntity> events = SubscribeManager.getInstance().queryMessages(stopWhenSucceeded, msgType,
                filterResources, eventTypes);

        List<SubscriptionMessage> list = new ArrayList<>();
        for (IOSBMessageEntity event : events) {
            list.add((SubscriptionMessage) event);
        }
        return list;
    }

    @Override
    public void unsubscribe() {
        disposeSubscriptions();
    }

    @Override
    public void toggleMark(final SubscriptionMessage msg) {
        // Only a VehicleAnprMessage can be marked; messages with no vehicle log are ignored.
        final IOSUVehicleLog log = ((VehicleAnprMessage)msg).getVehicleLog();
        if (null == log) {
            return;
        }

        // Each call replaces markSubscription, so only the latest toggle is disposed on
        // unsubscribe.
        markSubscription = Observable.just(log).flatMap(new Function<IOSUVehicleLog, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(IOSUVehicleLog vehicleLog) throws Exception {
                XCError error = new XCError();
                // The new state is the inverse of the state read on the worker thread when the
                // call runs.
                vehicleLog.editMarkStatus(!vehicleLog.getMarkStatus(), error);
                return Observable.just(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
            @Override
            public void accept(XCError error) throws Exception {
                if (!view.isActive()) return;

                if (KnownErrors.isEmptyError(error)) {
                    view.updateMessage(msg);
                } else {
                    // Failures are turned into readable text for the view.
                    view.showError(ErrorMessages.describe(error));
                }
            }
        });
    }
}
