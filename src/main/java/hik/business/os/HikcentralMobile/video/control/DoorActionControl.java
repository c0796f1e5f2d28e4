package hik.business.os.HikcentralMobile.video.control;

import android.os.CountDownTimer;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.LogicalResourceInfoTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.contract.DoorRecordContract;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.xcfoundation.XCError;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the elevator floor lock states for the window set through ControlObservable, and polls for
 * them again if no state change arrives within 2 s of an operation.
 */
public class DoorActionControl implements DoorOperationTask.OperationCallback, LogicalResourceInfoTask.ResourceInfoCallback, DoorRecordContract.Presenter, Observer
{
    private PlayWindowPresenter window;
    private Disposable disposable;
    private DoorRecordContract.View2 view;
    /**
     * A 2000 ms timeout with 1 s ticks; if no callback cancels it, onFinish requeries the
     * resource.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(2000L, 1000L)
    {
        @Override
        public void onFinish()
        {
            LogUtil.log("DoorActionControl", "接收门状态超时");
            onDoorTimeout();
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            LogUtil.log("DoorActionControl", "接收门状态消息剩余等待时间" + millisUntilFinished / 1000L + "s");
        }
    };

    /**
     * Subscribes in the constructor, so release must be called to detach from the singleton
     * observables and the Rx subject.
     */
    public DoorActionControl(DoorRecordContract.View2 view)
    {
        this.view = view;
        this.view.setPresenter(this);
        subscribe();
    }

    private void handlePlayFunction(PlayFunction function)
    {
        if (function != PlayFunction.ELEVATOR_CONTROL) {
            return;
        }
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_ELEVATORCONTROL);
        // In portrait, up is enabled; otherwise down is enabled. Both branches then
        // refresh the lock states.
        if (!PlayControlState.isLandscape())
        {
            this.view.setPortraitVisible(true);
            Resource resource = this.window.getState().getCurrentResource();
            if ((resource instanceof OSACElevatorEntity)) {
                this.view.showFloors(((ParkingArea)resource).getLockStates());
            }
        }
        else
        {
            this.view.setLandscapeVisible(true);
            Resource resource = this.window.getState().getCurrentResource();
            if ((resource instanceof OSACElevatorEntity)) {
                this.view.showFloors(((ParkingArea)resource).getLockStates());
            }
        }
    }

    private void setWindow(PlayWindowPresenter window)
    {
        this.window = window;
    }

    private void subscribe()
    {
        FunctionObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
        // The guard keeps a second subscribe from creating a second Rx subscription.
        if (this.disposable == null) {
            this.disposable = SubscribeManager.getInstance().getStateChangeSubject().subscribe(new Consumer<IOSBMessageEntity>()
            {
                @Override
                public void accept(IOSBMessageEntity message)
                {
                    // Only live-view messages about elevator resources update the lock states.
                    if ((PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) && ((message.getLogicalResource() instanceof OSACElevatorEntity)))
                    {
                        ParkingArea logicalResource = (ParkingArea) message.getLogicalResource();
                        view.showFloors(logicalResource.getLockStates());
                    }
                }
            });
        }
    }

    private void unsubscribe()
    {
        FunctionObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
        if (this.disposable != null)
        {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    /**
     * Requeries the current resource's info when the timer expires, and only for elevator
     * resources.
     */
    private void onDoorTimeout()
    {
        Resource resource = this.window.getState().getCurrentResource();
        if (!(resource instanceof OSACElevatorEntity)) {
            return;
        }
        OSACElevatorEntity osacElevatorEntity = (OSACElevatorEntity)window.getState().getCurrentResource();
        LogicalResourceInfoTask infoTask = new LogicalResourceInfoTask(osacElevatorEntity, this);
        new ActionTask(infoTask).execute();
    }

    public void toggleDirection()
    {
        if (!this.view.isAnyVisible()) {
            return;
        }
        if (!PlayControlState.isLandscape())
        {
            this.view.setPortraitVisible(true);
            this.view.setLandscapeVisible(false);
        }
        else
        {
            this.view.setPortraitVisible(false);
            this.view.setLandscapeVisible(true);
        }
    }

    @Override
    public void operateDoor(ParkingLockInfo resource, DOOR_OPERATION operation)
    {
        DoorOperationTask operationTask = new DoorOperationTask((OSACFloorEntity)resource, operation, this);
        new ActionTask(operationTask).execute();
    }

    /**
     * The timer starts only when the operation succeeded (empty error); failures never trigger a
     * requery.
     */
    @Override
    public void onOperationFinished(XCError error)
    {
        if (this.timeoutTimer != null && KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            this.timeoutTimer.start();
        }
    }

    /**
     * The timer is nulled after cancel, so callbacks after release must not use it.
     */
    public void release()
    {
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
        this.timeoutTimer = null;
        this.window = null;
        unsubscribe();
    }

    /**
     * Cancels the pending timeout first, then shows lock states only when the query succeeded.
     */
    @Override
    public void onInfoFinished(XCError error)
    {
        if (this.timeoutTimer == null || this.window == null) {
            return;
        }
        this.timeoutTimer.cancel();
        if (KnownErrors.isSameError(error, KnownErrors.emptyError))
        {
            Resource resource = this.window.getState().getCurrentResource();
            if ((resource instanceof OSACElevatorEntity)) {
                this.view.showFloors(((ParkingArea)resource).getLockStates());
            }
        }
    }

    /**
     * FunctionObservable carries a PlayFunction and ControlObservable carries the active window;
     * the casts depend on that.
     */
    @Override
    public void update(Observable observable, Object arg)
    {
        if ((observable instanceof FunctionObservable)) {
            handlePlayFunction((PlayFunction)arg);
        } else if ((observable instanceof ControlObservable)) {
            setWindow((PlayWindowPresenter)arg);
        }
    }
}
