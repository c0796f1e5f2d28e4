package hik.business.os.HikcentralMobile.video.control;

import android.os.CountDownTimer;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.video.contract.StreamSelectContract;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageANPR;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

public class VehicleMessagePresenter extends BasePresenter implements
        StreamSelectContract.Presenter {
    private PlayWindowPresenter playerWindow;
    private StreamSelectContract.View2 view;
    private Disposable subscription;
    private IOSBLogicalResourceEntity logicalResource;
    private LinkedList<OSUVehicleMessageANPR> messages = new LinkedList<>();
    private boolean split = false;
    private int maxMessages;
    private CountDownTimer autoRefreshTimer = new CountDownTimer(2 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // In split mode the message panel is hidden once the countdown ends
            if (split) {
                view.setVisible(false);
            }
        }
    };

    public VehicleMessagePresenter(PlayWindowPresenter presenter,
                                   StreamSelectContract.View2 view) {
        this.playerWindow = presenter;
        this.view = view;
        this.view.setPresenter(this);
        this.maxMessages = this.view.getSelectedIndex();
    }

    private void handleMessage(IOSBMessageEntity message) {
        if (message instanceof OSUVehicleMessageANPR) {
            // Compared by reference, so only messages carrying the same resource object as the
            // current window are kept.
            if (logicalResource == ((OSUVehicleMessageANPR) message)
                    .getVehicleLog().getLogicalResource()) {
                addMessage(message);
            }
        }
    }

    private void addMessage(IOSBMessageEntity message) {
        // Acts as a bounded queue: newest first, oldest dropped once maxMessages is reached, e.g.
        // with a maximum of 5 the sixth message evicts the first.
        if (messages.size() >= maxMessages && !messages.isEmpty()) {
            messages.removeLast();
        }

        messages.addFirst((OSUVehicleMessageANPR) message);
        view.setItem((VehicleSubscriptionMsg) message);

        if (PlayControlState.isLandscape()) {
            view.setVisible(true);

            // In split mode each message restarts the two-second countdown that hides the compact
            // panel again.
            if (split) {
                autoRefreshTimer.start();
            } else if (messages.size() == 1) {
                playerWindow.onFullScreenChanged(true, true);
            }
        }
    }

    private void subscribeMessages() {
        // Guarded so repeated resume or resource changes do not add duplicate subscriptions to the
        // shared subject.
        if (subscription == null) {
            subscription = SubscribeManager.getInstance().getMessageSubject()
                    .subscribe(new Consumer<IOSBMessageEntity>() {
                        @Override
                        public void accept(IOSBMessageEntity message) {
                            handleMessage(message);
                        }
                    });
        }
    }

    private void unsubscribeMessages() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public void refresh() {
        if (PlayControlState.isLandscape()
                && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            if (messages.size() > 0) {
                view.setVisible(true);
                view.setFullscreen(!split);
                view.setCompactMode(split);
                autoRefreshTimer.start();
            }
        } else {
            view.setVisible(false);
            autoRefreshTimer.cancel();
        }

        // Runs regardless of the branch above, so the panel can show during active playback even
        // in portrait, with its second flag false.
        if (messages.size() > 0 && !split && playerWindow.isPlaybackActive()) {
            playerWindow.onFullScreenChanged(true, PlayControlState.isLandscape());
        }
    }

    @Override
    public void onMarkClick(final VehicleSubscriptionMsg msg) {
        final OSUVehicleMessageANPR message = (OSUVehicleMessageANPR) msg;
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> emitter) {
                XCError error = new XCError();
                IOSUVehicleLog vehicleLog = message.getVehicleLog();
                // Flips the current mark state; this network call runs on the io scheduler and its
                // result is handled on the main thread.
                vehicleLog.editMarkStatus(!vehicleLog.getMarkStatus(), error);
                emitter.onNext(error);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError error) {
                        // An empty error means success; only then is the view told to redraw the
                        // mark state.
                        if (!KnownErrors.isEmptyError(error)) {
                            handleError(error);
                        } else {
                            view.removeItem(msg);
                        }
                    }
                });
    }

    public void onLogicalResourceChanged(Resource resource) {
        logicalResource = (IOSBLogicalResourceEntity) resource;
        // Panel hidden on every resource change; the message list itself is kept, so old entries
        // may still appear after refresh.
        view.setVisible(false);

        if (PlayFunctionAvailability.isAnprAvailable(resource)) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    public void onWindowModeChanged(WindowGroup.WINDOW_MODE mode) {
        // Any layout with more windows than the single-window mode counts as split.
        split = (mode.getSplit() > WindowGroup.WINDOW_MODE.ONE.getSplit());
        if (PlayControlState.isLandscape()
                && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            view.setFullscreen(!split);
            view.setCompactMode(split);

            if (messages.size() > 0 && playerWindow.isPlaybackActive()) {
                playerWindow.onFullScreenChanged(true, !split);
            }
        }
    }

    public void onResume2() {
        view.setVisible(false);
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    @Override
    public void onDestroy() {
        // The timer field is set to null here, so no method that touches the timer may be called
        // after onDestroy.
        if (autoRefreshTimer != null) {
            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
        unsubscribeMessages();
    }
}
