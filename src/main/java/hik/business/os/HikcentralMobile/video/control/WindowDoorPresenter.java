package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationAction;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonPhotoLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.VisitorPhotoLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.messagelist.view.CardSwipeMsgDetailDialogFragment;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.contract.DoorControlContract;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the door, elevator and card-swipe overlay of one play window. It keeps to one
 * logical resource, and it drops incoming card-swipe and state-change messages that belong to any
 * other resource.
 */
public class WindowDoorPresenter extends BasePresenter implements DoorOperationAction.DoorOperationListener,
        PersonPhotoLoader.PhotoCallback, VisitorPhotoLoader.VisitorPhotoCallback,
        DoorControlContract.Presenter {


    private boolean split = false;

    private Bitmap snapPhoto;

    private DoorControlContract.View2 view;

    private IOSBLogicalResourceEntity logicalResource;

    private PlayWindowPresenter playWindow;

    private OSACCardSwipeRecordMsgEntity cardSwipeMsg;

    private Bitmap personPhoto;

    private Disposable cardSwipeSubscription;

    private Disposable requestSubscription;

    private Disposable doorStateSubscription;

    /**
     * Hides the card-swipe overlay and the snapshot 2000 ms after the last swipe. A start() that
     * comes while it is still running restarts the full countdown.
     */
    private CountDownTimer cardSwipeTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (split) {
                view.setPortraitMode(false);
            }
            playWindow.setSnapshotVisible(false);
        }
    };

    // Re-requests the resource info when no door state change arrives in time
    private CountDownTimer doorTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            LogUtil.log("WindowDoorPresenter", "接收门状态超时");
            // The reply is applied only if the resource is still the current one. A fresh request
            // replaces requestSubscription, so the earlier callback's check no longer points at
            // its own disposable.
            requestResourceInfo(logicalResource);
        }
    };


    public WindowDoorPresenter(PlayWindowPresenter component, DoorControlContract.View2 controlView) {
        this.playWindow = component;
        this.view = controlView;
        view.setPresenter(this);
    }

    @Override
    public void controlElevator() {
        FunctionObservable.getInstance().notifyFunction(PlayFunction.ELEVATOR_CONTROL);
    }

    @Override
    public void showCapturePicture(Context context) {
        if (cardSwipeMsg == null) {
            return;
        }

        SharedDataStore.getInstance().put("msg", cardSwipeMsg);
        CardSwipeMsgDetailDialogFragment dialog = CardSwipeMsgDetailDialogFragment.newInstance();
        ((BaseActivity) context).showDialog(dialog, "CardSwipeMsgDetailDialogFragment");
    }

    @Override
    public void controlDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE type) {
        // Casting to Door here requires that a door entity was set through setResource; an
        // elevator or a null resource would throw.
        if (!((Door) logicalResource).hasControlPermission()) {
            return;
        }

        if (!checkOperation(operation)) {
            return;
        }

        // The timer starts before the command is sent. A matching state-change message cancels it,
        // and otherwise the state is fetched again after 5 seconds.
        doorTimer.start();
        view.setLoading(true);

        DoorOperationAction operationAction = new DoorOperationAction((OSACDoorEntity) logicalResource,
                operation, type.getValue(), this);
        ActionTask actionTask = new ActionTask(operationAction);
        actionTask.execute();
    }

    public void setResource(Resource resource) {
        boolean show = false;
        // Only door and elevator entities are kept. Anything else, null included, clears the
        // resource so that the controls are hidden.
        if (resource instanceof OSACDoorEntity
                || resource instanceof OSACElevatorEntity) {
            logicalResource = (IOSBLogicalResourceEntity) resource;

            if (PlayFunctionAvailability.isAnyFunctionAvailable(resource)) {
                subscribe();
            }

            show = PlayControlState.isLandscape()
                    && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
        } else {
            logicalResource = null;
        }


        updateViewState(show);
    }

    public void onWindowModeChanged(WindowGroup.WINDOW_MODE mode) {
        // Any mode with more panes than ONE counts as split.
        split = mode.getSplit() > WindowGroup.WINDOW_MODE.ONE.getSplit();
        if (logicalResource != null) {
            if (PlayControlState.isLandscape()
                    && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
                view.setLandscapeMode(!split);
                // In split mode the swipe panel shows only once a swipe message exists.
                view.setPortraitMode(split && cardSwipeMsg != null);

                if (split && cardSwipeMsg == null) {
                    updateViewState(false);
                } else {
                    updateViewState(true);
                }

                // The first two conditions are already known to be true at this point. Only the
                // playback check decides whether the full-screen state is applied.
                if (logicalResource != null && PlayControlState.isLandscape() && playWindow.isPlaybackActive()) {
                    playWindow.onFullScreenChanged(true, !split);
                }
            }
        }
    }

    @Override
    public void onVisitorPhotoLoaded(OSACVisitorEntity visitor, Bitmap photo, XCError error) {
        // The photo is applied only when the load succeeded and the visitor is still the one on
        // the current swipe message, so a late reply is ignored.
        if (KnownErrors.isEmptyError(error)) {
            if (cardSwipeMsg != null && cardSwipeMsg.getVisitor() == visitor) {
                view.setCaptureBitmap(photo);
            }
        }
    }

    /**
     * The cast requires a card-swipe record. A second start() on cardSwipeTimer only restarts the
     * same 2-second hide.
     */
    public void loadCardSwipe(IOSBMessageEntity message) {
        cardSwipeMsg = (OSACCardSwipeRecordMsgEntity) message;
        view.showPersonInfo((AccessSubscriptionMsg) message);
        if (split) {
            view.setPortraitMode(true);
            cardSwipeTimer.start();
        }

        if(!TextUtils.isEmpty(cardSwipeMsg.getSnapUrl())){
            playWindow.setSnapshotVisible(true);
            cardSwipeTimer.start();
        }

        // Photos left from the previous message are cleared before loading, so a failed download
        // shows nothing rather than the old person.
        personPhoto = null;
        snapPhoto = null;
        // Bitmaps of this request only: index 0 is the person photo, index 1 the snapshot.
        final Bitmap[] photos = new Bitmap[2];
        requestSubscription = Observable.just(cardSwipeMsg).flatMap(new Function<OSACCardSwipeRecordMsgEntity,
                ObservableSource<OSACCardSwipeRecordMsgEntity>>() {
            @Override
            public ObservableSource<OSACCardSwipeRecordMsgEntity> apply(OSACCardSwipeRecordMsgEntity cardSwipeRecordMsgEntity) {
                // One error object is shared by the snapshot and photo requests, and its result is
                // never read. A failed download simply leaves that bitmap null.
                XCError error = new XCError();
                if (!TextUtils.isEmpty(cardSwipeRecordMsgEntity.getSnapUrl())) {
                    byte[] snapBytes = cardSwipeRecordMsgEntity.requestSnapPicture(error);
                    if (snapBytes != null && snapBytes.length > 0) {
                        photos[1] = BitmapFactory.decodeByteArray(snapBytes, 0, snapBytes.length);
                    }
                }

                // Visitor swipes take the photo from the visitor. All other swipes use the person,
                // and when there is none no photo is set.
                if (cardSwipeRecordMsgEntity.isVisitor() && cardSwipeRecordMsgEntity.getVisitor() != null) {
                    byte[] bytes = cardSwipeRecordMsgEntity.getVisitor().requestPersonPhoto(true, error);
                    if (bytes != null && bytes.length > 0) {
                        photos[0] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } else {
                    if (cardSwipeRecordMsgEntity.getPerson() != null) {
                        byte[] bytes = cardSwipeRecordMsgEntity.getPerson().requestPersonPhoto(true, error);
                        if (bytes != null && bytes.length > 0) {
                            photos[0] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                    }
                }

                return Observable.just(cardSwipeRecordMsgEntity);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OSACCardSwipeRecordMsgEntity>() {
                    @Override
                    public void accept(OSACCardSwipeRecordMsgEntity msg) {
                        // Disposing this subscription in onDestroy stops the view from being
                        // updated after teardown.
                        if (requestSubscription == null || requestSubscription.isDisposed()) {
                            return;
                        }

                        // A newer swipe may have replaced cardSwipeMsg while this one was loading.
                        // In that case its photos are dropped.
                        if (msg != cardSwipeMsg) {
                            return;
                        }

                        personPhoto = photos[0];
                        snapPhoto = photos[1];
                        view.setCaptureBitmap(personPhoto);
                        playWindow.saveSnapshot((SubscriptionMessage) msg, snapPhoto);
                    }
                });
    }

    @Override
    public void onPersonPhotoLoaded(OSBPersonEntity person, Bitmap photo, XCError error) {
        // Only an exactly empty error counts as success; any other error leaves the current photo
        // unchanged.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            if (cardSwipeMsg != null && cardSwipeMsg.getPerson() == person) {
                view.setCaptureBitmap(photo);
            }
        }
    }

    @Override
    public void onDoorOperationFinished(XCError error) {
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            handleError(error);
        }
    }

    public void refresh() {
        boolean show = PlayControlState.isLandscape()
                && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
        if (show) {
            view.setLandscapeMode(!split);
            view.setPortraitMode(split && cardSwipeMsg != null);
        }
        // In split mode the controls stay hidden until a swipe message exists.
        updateViewState(show && (!split || cardSwipeMsg != null));
        if (logicalResource != null && !split && playWindow.isPlaybackActive()) {
            playWindow.onFullScreenChanged(true, PlayControlState.isLandscape());
        }
    }

    public void onPlayModeChanged() {
        boolean show = false;
        // Subscriptions are live only in live view. Leaving live view stops both the message
        // stream and the state stream.
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            subscribe();
            show = logicalResource != null && PlayControlState.isLandscape();
        } else {
            unsubscribe();
        }

        updateViewState(show);
    }

    @Override
    public void onDestroy() {
        // Fields are nulled after cancelling. Calling operateDoor or loadCardSwipe after this
        // would throw.
        if (doorTimer != null) {
            doorTimer.cancel();
            doorTimer = null;
        }

        if (cardSwipeTimer != null) {
            cardSwipeTimer.cancel();
            cardSwipeTimer = null;
        }

        unsubscribe();

        if (requestSubscription != null && !requestSubscription.isDisposed()) {
            requestSubscription.dispose();
            requestSubscription = null;
        }
    }

    /**
     * Device type 2 has no status view, so it is skipped here, as are unknown types.
     */
    private void applyDoorState(OSACDoorEntity resource) {
        switch (resource.getDeviceType()) {
            case 0:
                view.showDoorStatus((ControlResource) logicalResource);
                break;

            case 1:
                view.updateOperations((ControlResource) logicalResource);
                break;

            default:
                break;
        }
    }

    /**
     * The request result only applies door state, so the resource is expected to be a door entity.
     */
    private void requestResourceInfo(final IOSBLogicalResourceEntity resource) {
        if (resource == null) {
            return;
        }

        requestSubscription = Observable.just(resource).flatMap(new Function<IOSBLogicalResourceEntity,
                ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(IOSBLogicalResourceEntity resourceEntity) {
                XCError error = new XCError();
                // This is a blocking request, and it runs on the io scheduler.
                resourceEntity.requestLogicalResourceInfo(error);

                return Observable.just(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError xcError) {
                        if (requestSubscription == null || requestSubscription.isDisposed()) {
                            return;
                        }

                        if (!KnownErrors.isEmptyError(xcError)) {
                            handleError(xcError);
                        } else {
                            // The result is discarded if the selected resource changed while the
                            // request was in flight.
                            if (resource == logicalResource) {
                                applyDoorState((OSACDoorEntity) logicalResource);
                            }
                        }
                    }
                });
    }

    private void updateViewState(boolean show) {
        if (logicalResource == null) {
            view.setDoorControlMode(false);
            return;
        }

        if (show) {
            // Type 2 is handled as a door and type 5 as an elevator. Any other type leaves the
            // visibility unchanged.
            if (logicalResource.getLogicalResourceType() == 2) {
                switch (((OSACDoorEntity) logicalResource).getDeviceType()) {
                    case 0:
                        view.setDoorControlMode(true);
                        view.showDoorStatus((ControlResource) logicalResource);
                        break;

                    case 1:
                        view.setBarrierMode(true);
                        view.updateOperations((ControlResource) logicalResource);
                        break;

                    case 2:
                        view.hidePanel(true);
                        break;

                    default:
                        break;
                }
            } else if (logicalResource.getLogicalResourceType() == 5) {
                view.setElevatorMode(true);
            }
        } else {
            view.setDoorControlMode(false);
        }
    }

    private boolean checkOperation(DOOR_OPERATION operation) {
        // The per-operation permission checks apply only to OSAC device type 5. Every other device
        // allows all operations. On type 5, keep-closed is always refused.
        if (((OSACDoorEntity) logicalResource).getOSACDeviceType() == 5) {
            if (operation == DOOR_OPERATION.OPEN) {
                if (((Door) logicalResource).hasAccessControlType(1)) {
                    return true;
                } else {
                    view.showToast(R.string.os_hcm_NoOpenDoorPperation);
                    return false;
                }
            } else if (operation == DOOR_OPERATION.CLOSE) {
                if (((Door) logicalResource).hasAccessControlType(2)) {
                    return true;
                } else {
                    view.showToast(R.string.os_hcm_NoCloseDoorOperation);
                    return false;
                }
            } else if (operation == DOOR_OPERATION.KEEP_OPEN) {
                if (((Door) logicalResource).hasAccessControlType(3)) {
                    return true;
                } else {
                    view.showToast(R.string.os_hcm_NoAlwaysOpenDoorOperation);
                    return false;
                }
            } else if (operation == DOOR_OPERATION.KEEP_CLOSED) {
                view.showToast(R.string.os_hcm_NoAlwaysCloseDoorOperation);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void onDoorStateChanged(OSACDoorEntity resource) {
        // Identity comparison: only the entity instance currently shown stops the timeout.
        if (logicalResource != resource) {
            return;
        }
        doorTimer.cancel();
        applyDoorState(resource);
    }

    private void onCardSwipe(final IOSBMessageEntity message) {
        if (message instanceof OSACCardSwipeRecordMsgEntity) {
            if (logicalResource != message.getLogicalResource()) {
                return;
            }
            loadCardSwipe(message);
        }
    }

    private void subscribe() {
        // The null checks keep repeated calls from adding duplicate subscribers.
        if (cardSwipeSubscription == null) {
            cardSwipeSubscription = SubscribeManager.getInstance().getMessageSubject()
                    .subscribe(new Consumer<IOSBMessageEntity>() {
                        @Override
                        public void accept(IOSBMessageEntity message) {
                            if (cardSwipeSubscription == null || cardSwipeSubscription.isDisposed()) {
                                return;
                            }
                            onCardSwipe(message);
                        }
                    });
        }

        if (doorStateSubscription == null) {
            doorStateSubscription = SubscribeManager.getInstance()
                    .getStateChangeSubject().subscribe(new Consumer<OSACLogicalResourceStateChangeMsgEntity>() {
                        @Override
                        public void accept(OSACLogicalResourceStateChangeMsgEntity changeMsgEntity) {
                            if (doorStateSubscription == null || doorStateSubscription.isDisposed()) {
                                return;
                            }

                            if (!(changeMsgEntity.getLogicalResource() instanceof OSACDoorEntity)) {
                                return;
                            }
                            onDoorStateChanged((OSACDoorEntity) changeMsgEntity.getLogicalResource());
                        }
                    });
        }
    }

    private void unsubscribe() {
        if (cardSwipeSubscription != null) {
            cardSwipeSubscription.dispose();
            cardSwipeSubscription = null;
        }
        if (doorStateSubscription != null) {
            doorStateSubscription.dispose();
            doorStateSubscription = null;
        }
    }
}
