package hik.business.os.HikcentralMobile.common.control.presenter;

import android.os.CountDownTimer;

import hik.business.os.HikcentralMobile.common.control.contract.ElevatorContract;
import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.LogicalResourceInfoTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Sends floor operations and refreshes floor states. A state-change message, or a manual query
 * after a 2-second wait, updates the list.
 */
public class ElevatorActionPresenter implements ElevatorContract.ElevatorPresenter, DoorOperationTask.OperationCallback, LogicalResourceInfoTask.ResourceInfoCallback {

    private OSACElevatorEntity elevatorEntity;
    private ElevatorContract.ElevatorView view;
    private Disposable subscription;
    /**
     * Counts 2000 ms with 1000 ms ticks. If no state message arrives in that time, onFinish asks
     * for the elevator state directly.
     */
    private CountDownTimer retryTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long l) {
            LogUtil.log("DoorActionControl", "接收门状态消息剩余等待时间"+l/1000 +"s");
        }

        @Override
        public void onFinish() {
            LogUtil.log("DoorActionControl", "接收门状态超时");
            queryElevatorState();
        }
    };

    public ElevatorActionPresenter(ElevatorContract.ElevatorView view, ParkingArea dataResource) {
        this.view = view;
        elevatorEntity = (OSACElevatorEntity) dataResource;
        subscribeElevatorState();
    }

    /**
     * 订阅楼层状态
     */
    private void subscribeElevatorState() {
        // Guard so only one subscription exists at a time.
        if (subscription == null) {
            subscription = SubscribeManager.getInstance().getStateChangeSubject()
                    .subscribe(new Consumer<OSACLogicalResourceStateChangeMsgEntity>() {
                        @Override
                        public void accept(OSACLogicalResourceStateChangeMsgEntity msg) {
                            // Updates apply only in live view mode and only for this exact
                            // elevator instance, because the check compares references, not
                            // equality.
                            if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
                                IOSBLogicalResourceEntity entity = msg.getLogicalResource();
                                if (entity instanceof OSACElevatorEntity) {
                                    if (entity == elevatorEntity) {
                                        view.showFloors(((ParkingArea) entity).getLockStates());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 取消楼层状态的订阅
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * 电梯的状态请求
     */
    private void queryElevatorState() {
        LogicalResourceInfoTask queryTask = new LogicalResourceInfoTask(elevatorEntity, this);
        // Runs on AsyncTask's default serial executor, unlike door operations.
        new ActionTask(queryTask).execute();
    }

    @Override
    public void release() {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        // The timer is nulled after release, so later operation or info callbacks skip the
        // timer.
        retryTimer = null;
        unsubscribe();
    }


    @Override
    public void operateFloorDoor(ParkingLockInfo info, DOOR_OPERATION operation) {
        DoorOperationTask operationTask = new DoorOperationTask((OSACFloorEntity) info, operation, this);
        new ActionTask(operationTask).execute();
    }

    @Override
    public void onOperationFinished(XCError error) {
        // Only a successful operation, where the error matches emptyError, starts the wait for a
        // state message.
        if (retryTimer != null && KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            retryTimer.start();
        }
    }

    @Override
    public void onInfoFinished(XCError error) {
        // Any query result stops the countdown; floors are redrawn only when the query succeeded.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            view.showFloors(((ParkingArea) elevatorEntity).getLockStates());
        }
    }
}
