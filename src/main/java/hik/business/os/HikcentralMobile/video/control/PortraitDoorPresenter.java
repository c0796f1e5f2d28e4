package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import hik.business.os.HikcentralMobile.R;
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
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.messagelist.view.CardSwipeMsgDetailDialogFragment;
import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.video.contract.DoorContract;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 门禁控制presenter类
 */
public class PortraitDoorPresenter extends BasePresenter implements DoorOperationAction.DoorOperationListener,
        PersonPhotoLoader.PhotoCallback, VisitorPhotoLoader.VisitorPhotoCallback, DoorContract.DoorPresenter {
    private static final String TAG = "PortraitDoorPresenter";

    private DoorContract.DoorView view;
    private Context context;

    // 可控资源
    private IOSBLogicalResourceEntity resource;

    // 订阅监听
    private Disposable messageSubscription;
    private Disposable stateSubscription;

    // 门状态改变消息接收超时定时器
    private CountDownTimer doorStatusTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.info(TAG, "接收门状态消息剩余等待时间" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // 消息接收超时，主动重新获取并更新门状态
            LogUtil.info(TAG, "接收门状态超时");
            // Uses the resource field at the moment of timeout, which may differ from the one the
            // operation was issued on; an elevator selected since has no door state to refresh.
            if (resource instanceof OSACDoorEntity)
                refreshDoorState(resource);
        }
    };

    // 对应的最新一条刷卡记录
    private OSACCardSwipeRecordMsgEntity cardSwipeRecord;

    public PortraitDoorPresenter(Context context, DoorContract.DoorView view) {
        this.view = view;
        view.setPresenter(this);
        this.context = context;

        subscribeStateChanges();
    }

    /**
     * 显示刷卡记录，并拉取刷卡人员或访客的照片
     */
    private void handleCardSwipe(AccessSubscriptionMsg message) {
        view.showIdentity(message);
        ActionTask cardSwipeActionTask;
        if (message.isVisitor()) {
            // Reads the visitor from the cardSwipeRecord field; onMessageReceived sets it just
            // before this call.
            OSACVisitorEntity visitor = cardSwipeRecord.getVisitor();
            if (null == visitor) {
                return;
            }
            // 拉取访客图片显示
            VisitorPhotoLoader photoLoader = new VisitorPhotoLoader(visitor, this);
            cardSwipeActionTask = new ActionTask(photoLoader);
        } else {
            OSACCardSwipeRecordMsgEntity cardSwipe = (OSACCardSwipeRecordMsgEntity) message;
            if (null == cardSwipe.getPerson()) {
                return;
            }
            // 拉取人员图片显示
            PersonPhotoLoader photoLoader = new PersonPhotoLoader(cardSwipe.getPerson(), true, this);
            cardSwipeActionTask = new ActionTask(photoLoader);
        }
        // The loaders call back asynchronously, and the callbacks drop photos that no longer match
        // the latest swipe record.
        cardSwipeActionTask.execute();
    }

    /**
     * 门状态改变
     * <p>
     * 取消超时定时器 刷新界面
     */
    private void onDoorStateChanged(OSACDoorEntity resource) {
        // Same-object check: state changes for other doors must not cancel the timer of the door
        // being operated.
        if (this.resource != resource)
            return;
        doorStatusTimer.cancel();
        notifyDoorState(resource);
    }

    /**
     * 重新请求资源的详细信息
     *
     * @param resource 要刷新的资源
     */
    private void refreshDoorState(final IOSBLogicalResourceEntity resource) {
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> emitter) {
                XCError error = new XCError();
                // A null resource still emits an error object, so the subscriber always runs
                // exactly once.
                if (null != resource) {
                    resource.requestLogicalResourceInfo(error);
                }
                emitter.onNext(error);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError error) {
                        if (!KnownErrors.isEmptyError(error)) {
                            handleError(error);
                            return;
                        }
                        // 刷新详细信息后，自动更新显示
                        if (null != resource && resource == PortraitDoorPresenter.this.resource) {
                            notifyDoorState((OSACDoorEntity) PortraitDoorPresenter.this.resource);
                        }
                    }
                });
    }

    /**
     * 收到刷卡记录消息
     * 如果不是当前门禁的消息操作 直接忽略
     *
     * @param message 服务消息
     */
    private void onMessageReceived(IOSBMessageEntity message) {
        // Messages for any other resource, including all of them while resource is null, are
        // ignored.
        if (resource != message.getLogicalResource()) {
            return;
        }

        if (message instanceof OSACCardSwipeRecordMsgEntity) {
            cardSwipeRecord = (OSACCardSwipeRecordMsgEntity) message;
            handleCardSwipe((AccessSubscriptionMsg) message);
        }
    }

    /**
     * 验证当前是否有指定的门禁操作权限
     *
     * @param operation 操作类型
     * @return true 该组件有权限发起门禁操作， false 该组件没有指定的门禁操作权限
     */
    private boolean checkOperationAllowed(DOOR_OPERATION operation) {
        // 仅对设备类型为5的门禁校验操作权限
        if (((OSACDoorEntity) resource).getOSACDeviceType() == 5) {
            if (operation == DOOR_OPERATION.OPEN) {
                if (!((Door) resource).hasAccessControlType(1)) {
                    view.showToast(R.string.os_hcm_NoOpenDoorPperation);
                    return false;
                }
            } else if (operation == DOOR_OPERATION.CLOSE) {
                if (!((Door) resource).hasAccessControlType(2)) {
                    view.showToast(R.string.os_hcm_NoCloseDoorOperation);
                    return false;
                }
            } else if (operation == DOOR_OPERATION.KEEP_OPEN) {
                if (!((Door) resource).hasAccessControlType(3)) {
                    view.showToast(R.string.os_hcm_NoAlwaysOpenDoorOperation);
                    return false;
                }
            } else if (operation == DOOR_OPERATION.KEEP_CLOSED) {
                view.showToast(R.string.os_hcm_NoAlwaysCloseDoorOperation);
                return false;
            }
        }
        return true;
    }

    /**
     * 根据门状态刷新界面显示
     *
     * @param resource 要通知的资源
     */
    private void notifyDoorState(OSACDoorEntity resource) {
        // Only device types 0 and 1 have a state display; other types change nothing.
        switch (resource.getDeviceType()) {
            case 0:
                view.showDoorStatus((ControlResource)resource);
                break;
            case 1:
                view.updateDoorState((ControlResource)resource);
                break;
            default:
                break;
        }
    }

    /**
     * 注册状态改变和刷卡记录消息订阅
     */
    private void subscribeStateChanges() {
        // Each subscription is created only when its field is null, so repeated calls never add a
        // second subscriber.
        if (null == messageSubscription) {
            // 消息订阅
            messageSubscription = SubscribeManager.getInstance().getMessageSubject()
                    .subscribe(new Consumer<IOSBMessageEntity>() {
                        @Override
                        public void accept(IOSBMessageEntity message) {
                            onMessageReceived(message);
                        }
                    });
        }

        if (null == stateSubscription) {
            // 状态订阅
            stateSubscription = SubscribeManager.getInstance().getStateChangeSubject()
                    .subscribe(new Consumer<OSACLogicalResourceStateChangeMsgEntity>() {
                        @Override
                        public void accept(OSACLogicalResourceStateChangeMsgEntity stateMessage) {
                            if (stateMessage.getLogicalResource() instanceof OSACDoorEntity) {
                                onDoorStateChanged((OSACDoorEntity) stateMessage.getLogicalResource());
                            }
                        }
                    });
        }
    }

    /**
     * 注销状态改变和等待刷卡记录的消息订阅
     */
    private void unsubscribeAll() {
        if (null != messageSubscription) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (null != stateSubscription) {
            stateSubscription.dispose();
            stateSubscription = null;
        }
    }

    @Override
    public void onElevatorClick() {
        FunctionObservable.getInstance().notifyFunction(PlayFunction.ELEVATOR_CONTROL);
    }

    @Override
    public void controlDoor(DOOR_OPERATION operationFlag, DOOR_DIRECTION_TYPE doorDirection) {
        // 判断是否具有控制权限
        if (!((Door)resource).hasControlPermission()) {
            view.showNoPermission();
            return;
        }

        // 没有操作权限时，不允许操作
        if (!checkOperationAllowed(operationFlag)) {
            return;
        }

        // 启动门状态消息接收超时定时器
        doorStatusTimer.start();

        DoorOperationAction operationAction = new DoorOperationAction((OSACDoorEntity)resource, operationFlag, doorDirection.getValue(), this);
        ActionTask operationActionTask = new ActionTask(operationAction);
        operationActionTask.execute();
    }

    public void setResource(Resource resource) {
        if (resource instanceof OSACDoorEntity || resource instanceof OSACElevatorEntity) {
            this.resource = (IOSBLogicalResourceEntity) resource;
            if (PlayFunctionAvailability.isAnyFunctionAvailable(resource)) {
                subscribeStateChanges();
            } else {
                unsubscribeAll();
            }
            // Controls are shown only in live view while the screen is in
            // portrait.
            updateControls(!PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW);
        } else {
            this.resource = null;
            updateControls(false);
            unsubscribeAll();
        }
    }

    @Override
    public void onVisitorPhotoLoaded(OSACVisitorEntity visitor, Bitmap photo, XCError error) {
        if (!KnownErrors.isEmptyError(error)) {
            return;
        }

        // Copies the field to a local first, so the null check and the comparison both use the
        // same record.
        OSACCardSwipeRecordMsgEntity cardSwipeRecord = this.cardSwipeRecord;
        if (null == cardSwipeRecord || cardSwipeRecord.getVisitor() != visitor) {
            return;
        }

        view.showCapture(photo);
    }

    @Override
    public void onPersonPhotoLoaded(OSBPersonEntity person, Bitmap photo, XCError error) {
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            return;
        }

        OSACCardSwipeRecordMsgEntity cardSwipeRecord = this.cardSwipeRecord;
        // Reference comparison: a photo for an earlier swipe that finishes late is discarded.
        if (null == cardSwipeRecord || cardSwipeRecord.getPerson() != person) {
            return;
        }

        view.showCapture(photo);
    }

    @Override
    public void onDoorOperationFinished(XCError error) {
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            handleError(error);
        }
    }

    /**
     * 更新门禁控制部分界面显示状态
     */
    public void updateControls(boolean isShowDoorState) {
        if (null == resource) {
            view.showDoorControls(false);
            return;
        }

        if (!isShowDoorState) {
            view.showDoorControls(false);
            return;
        }

        // Type 2 uses the door controls by device type; type 5 uses the elevator control. Any
        // other type leaves the controls as they were.
        if(resource.getLogicalResourceType() == 2) {
            // 根据设备类型  控制界面显示状态
            switch (((OSACDoorEntity) resource).getDeviceType()) {
                case 0:
                    view.showDoorControls(true);
                    view.showDoorStatus((ControlResource)resource);
                    break;
                case 1:
                    view.showBarrierControls(true);
                    view.updateDoorState((ControlResource)resource);
                    break;
                case 2:
                    view.hideView(true);
                    break;
                default:
                    break;
            }
        } else if (resource.getLogicalResourceType() == 5) {
            view.showElevatorControls(true);
        }
    }

    @Override
    public void onCaptureClick() {
        if (null == cardSwipeRecord) {
            return;
        }

        // 弹出详细框信息
        SharedDataStore.getInstance().put("msg", cardSwipeRecord);

        CardSwipeMsgDetailDialogFragment cardSwipeMsgDialog = CardSwipeMsgDetailDialogFragment.newInstance();
        ((BaseActivity) context).showDialog(cardSwipeMsgDialog, "CardSwipeMsgDetailDialogFragment");
    }

    public void setResourceAndRefresh(Resource resource) {
        if (resource instanceof OSACDoorEntity || resource instanceof OSACElevatorEntity) {
            this.resource = (IOSBLogicalResourceEntity) resource;
            // Same as setResource, except the subscription depends on door control availability
            // rather than any function being available.
            if (PlayFunctionAvailability.isDoorPtzAvailable(resource)) {
                subscribeStateChanges();
            } else {
                unsubscribeAll();
            }
            updateControls(!PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW);
        } else {
            this.resource = null;
            updateControls(false);
            unsubscribeAll();
        }
    }

    public void refreshControls() {
        updateControls(!PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW && resource != null);
    }

    public void onModeChanged() {
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            subscribeStateChanges();
            updateControls(resource != null && !PlayControlState.isLandscape());
        } else {
            unsubscribeAll();
            updateControls(false);
        }
    }

    @Override
    public void onDestroy() {
        if (doorStatusTimer != null) {
            doorStatusTimer.cancel();
            // After onDestroy the timer is null, so any later call to operateDoor throws.
            doorStatusTimer = null;
        }
        unsubscribeAll();
    }
}
