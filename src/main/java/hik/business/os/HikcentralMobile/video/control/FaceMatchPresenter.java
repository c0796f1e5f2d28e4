package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.messagelist.view.FaceMatchMsgDetailDialogFragment;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.xcfoundation.XCError;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows facial-match messages for the current resource, flashing the snapshot for 2 seconds and
 * loading the matched person's photo in the background.
 */
public class FaceMatchPresenter extends BasePresenter implements CaptureContract.Presenter {
    private CaptureContract.View2 view;

    private boolean split = false;

    private PlayWindowPresenter playWindow;

    private Disposable messageSubscription;
    private IOSBLogicalResourceEntity logicalResource;
    private OSVFacialMatchMsgEntity facialMatchMsg;

    private Bitmap matchPersonPhoto;

    private Bitmap snapPhoto;

    private Disposable matchSubscription;

    private boolean firstShow = true;

    /**
     * Each new match restarts this timer, so the overlay hides 2000 ms after the latest message.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (split) {
                view.setFaceVisible(false);
            }
            playWindow.setSnapshotVisible(false);
        }
    };

    public FaceMatchPresenter(PlayWindowPresenter component, CaptureContract.View2 captureView) {
        this.playWindow = component;
        this.view = captureView;
        view.setFacePresenter(this);
    }

    private void onFacialMessage(IOSBMessageEntity message) {
        // Messages for other resources are ignored. The check relies on instance identity, not
        // equality.
        if (logicalResource != message.getLogicalResource()) {
            return;
        }

        if(!(message instanceof OSVFacialMatchMsgEntity)){
            return;
        }

        facialMatchMsg = (OSVFacialMatchMsgEntity) message;
        view.showFaceInfo((FaceSubscriptionMsg) message);
        loadMatchPhotos(facialMatchMsg);
        // The message is stored and its photos are loaded even in portrait, so
        // refresh() can show it later.
        if (PlayControlState.isLandscape()) {
            view.setFaceVisible(true);
            playWindow.setSnapshotVisible(true);

            // Full-screen is forced only for the first match this presenter shows.
            if(firstShow){
                playWindow.onFullScreenChanged(true, true);
                firstShow = false;
            }

            timer.start();
        }
    }

    private void loadMatchPhotos(OSVFacialMatchMsgEntity msg) {
        matchPersonPhoto = null;
        snapPhoto = null;
        final Bitmap[] photos = new Bitmap[2];
        // Starting a new load replaces matchSubscription without disposing the old one. The
        // identity check in the consumer drops stale results.
        matchSubscription = Observable.just(msg).flatMap(new Function<OSVFacialMatchMsgEntity, ObservableSource<OSVFacialMatchMsgEntity>>() {
            @Override
            public ObservableSource<OSVFacialMatchMsgEntity> apply(OSVFacialMatchMsgEntity matchMsgEntity) {
                XCError error = new XCError();
                byte[] snapBytes = matchMsgEntity.requestSnapPicture(error);
                if (snapBytes != null && snapBytes.length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(snapBytes, 0, snapBytes.length);
                    // The snapshot is cropped to the region of interest taken from the message.
                    // This runs on the io thread.
                    photos[0] = BitmapUtil.cropBitmap(bitmap, msg.getSnapPictureROI());
                }

                if (matchMsgEntity.getMatchPerson() != null) {
                    byte[] bytes = matchMsgEntity.getMatchPerson().requestPersonPhoto(true, error);
                    if (bytes != null && bytes.length > 0) {
                        photos[1] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                }

                return Observable.just(matchMsgEntity);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OSVFacialMatchMsgEntity>() {
                    @Override
                    public void accept(OSVFacialMatchMsgEntity msg) {
                        // After release() the disposed subscription blocks any further view
                        // updates.
                        if (matchSubscription == null || matchSubscription.isDisposed()) {
                            return;
                        }

                        if (msg != facialMatchMsg) {
                            return;
                        }

                        snapPhoto = photos[0];
                        matchPersonPhoto = photos[1];
                        view.setMatchedBitmap(matchPersonPhoto);
                        playWindow.saveSnapshot((SubscriptionMessage) msg, snapPhoto);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void subscribe() {
        if (messageSubscription == null) {
            messageSubscription = SubscribeManager.getInstance().getMessageSubject()
                    .subscribe(new Consumer<IOSBMessageEntity>() {
                        @Override
                        public void accept(IOSBMessageEntity message) {
                            if (messageSubscription == null || messageSubscription.isDisposed()) {
                                return;
                            }
                            onFacialMessage(message);
                        }
                    });
        }
    }

    private void unsubscribe() {
        if (messageSubscription != null) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
    }

    /**
     * Timer and subscriptions are torn down here. Calls that use the timer after this throw
     * because it has been nulled.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        unsubscribe();

        if (matchSubscription != null && !matchSubscription.isDisposed()) {
            matchSubscription.dispose();
            matchSubscription = null;
        }
    }

    @Override
    public void showMatchedPicture(Context context) {
        if (facialMatchMsg == null) {
            return;
        }

        SharedDataStore.getInstance().put("msg", facialMatchMsg);
        FaceMatchMsgDetailDialogFragment dialog = FaceMatchMsgDetailDialogFragment.newInstance();
        ((BaseActivity) context).showDialog(dialog, "FaceMatchMsgDetailDialogFragment");
    }

    public void setResource(Resource resource) {
        // A null resource is accepted. It hides the capture until an available resource subscribes
        // again.
        logicalResource = (IOSBLogicalResourceEntity) resource;
        view.setFaceVisible(false);
        if (PlayFunctionAvailability.isFacialMatchAvailable(resource)) {
            subscribe();
        } else {
            unsubscribe();
        }
    }

    public void onWindowModeChanged(WindowGroup.WINDOW_MODE mode) {
        split = mode.getSplit() > WindowGroup.WINDOW_MODE.ONE.getSplit();
        if (PlayControlState.isLandscape()
                && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            view.setLandscapeLayout(!split);
            view.setPortraitLayout(split);

            if (facialMatchMsg != null && playWindow.isPlaybackActive()) {
                playWindow.onFullScreenChanged(true, !split);
            }
        }
    }

    public void refresh() {
        boolean show = PlayControlState.isLandscape()
                && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
        if (show) {
            if (facialMatchMsg != null) {
                view.setFaceVisible(true);
                view.setLandscapeLayout(!split);
                view.setPortraitLayout(split);
                playWindow.setSnapshotVisible(true);
                // Showing again restarts the 2-second hide.
                timer.start();
            }
        } else {
            view.setFaceVisible(false);
            playWindow.setSnapshotVisible(false);
            timer.cancel();
        }
        // Playback is re-laid out in single-window mode only once a match has been shown.
        if (facialMatchMsg != null && !split && playWindow.isPlaybackActive()) {
            playWindow.onFullScreenChanged(true, PlayControlState.isLandscape());
        }
    }

    public void onPlayModeChanged() {
        view.setFaceVisible(false);
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            subscribe();
        } else {
            unsubscribe();
        }
    }
}
