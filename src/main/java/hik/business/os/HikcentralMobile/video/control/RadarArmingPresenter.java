package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.xcfoundation.XCError;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RadarArmingPresenter extends BasePresenter implements PlaybackContract.Presenter {
    private PlaybackContract.View2 view;
    private PlayWindowPresenter windowPresenter;
    private OSADRadarEntity radarEntity;
    private Disposable disposable;
    private boolean multiSplit = false;

    public RadarArmingPresenter(PlayWindowPresenter windowPresenter, PlaybackContract.View2 view) {
        this.windowPresenter = windowPresenter;
        this.view = view;
        this.view.setRadarPresenter(this);
    }

    /**
     * With no radar the arming view is always hidden, whatever visible says.
     */
    private void updateArmingView(boolean visible) {
        if(this.radarEntity == null) {
            this.view.setRadarVisible(false);
        } else {
            this.view.setRadarVisible(visible);
            this.view.showArmingStatus((ArmingResource)this.radarEntity);
        }
    }

    /**
     * Expects a radar to have been set by onResourceChanged; radarEntity is dereferenced without a
     * null check.
     */
    @Override
    public void switchArming() {
        if(!this.radarEntity.hasArmTrigger()) {
            this.view.showNoPermission();
        } else {
            // Arm or disarm off the main thread, then reload the arming status before updating the view
            final OSADRadarEntity radar = this.radarEntity;
            this.disposable = Observable.just(this.radarEntity).flatMap(new Function<OSADRadarEntity, ObservableSource<XCError>>() {
                @Override
                public ObservableSource<XCError> apply(OSADRadarEntity radarEntity) {
                    XCError error = new XCError();
                    if(radarEntity.getArmingStatus() == 0) {
                        radarEntity.arming(error);
                    } else if (!radarEntity.disarm()) {
                        // disarm takes no error object; its result marks a failure
                        error.setErrorCode(-1);
                    }

                    return Observable.just(error);
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function<XCError, ObservableSource<XCError>>() {
                @Override
                public ObservableSource<XCError> apply(XCError error) {
                    // The status is reloaded only after success. Its own error goes into error1
                    // and is dropped, so the result still reflects the arm or disarm call.
                    XCError error1 = new XCError();
                    if(KnownErrors.isEmptyError(error)) {
                        radar.requestArmingStatus(error1);
                    }

                    return Observable.just(error);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
                @Override
                public void accept(XCError error) {
                    // When the call failed, the radar is not armed (status not 1) and it supports
                    // forced arming, the enforce prompt replaces the result message.
                    boolean success = KnownErrors.isEmptyError(error);
                    if(success) {
                        RadarArmingPresenter.this.view.showArmingStatus((ArmingResource)radar);
                    } else if(radar.getArmingStatus() != 1 && radar.isSupportEnforceArming()) {
                        RadarArmingPresenter.this.view.showMandatoryArmingDialog();
                        return;
                    }

                    RadarArmingPresenter.this.view.showArmingResult((ArmingResource)radar, success);
                }
            });
        }
    }

    /**
     * The arming view is visible only for a radar while the screen is in landscape and in
     * live view.
     */
    public void onResourceChanged(Resource resource) {
        boolean visible = false;
        if(resource instanceof OSADRadarEntity) {
            this.radarEntity = (OSADRadarEntity)resource;
            visible = PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
        } else {
            this.radarEntity = null;
        }

        this.updateArmingView(visible);
    }

    /**
     * Multi-split hides the arming view. While playback is active the control bar is recalculated,
     * with exitFullScreen true only in single-window mode.
     */
    public void onWindowModeChanged(WindowGroup.WINDOW_MODE mode) {
        this.multiSplit = mode.getSplit() > WindowGroup.WINDOW_MODE.ONE.getSplit();
        if(this.radarEntity != null && PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            if(this.multiSplit) {
                this.updateArmingView(false);
            } else {
                this.updateArmingView(true);
            }


            if(this.radarEntity != null && PlayControlState.isLandscape() && this.windowPresenter.isPlaybackActive()) {
                this.windowPresenter.onFullScreenChanged(true, !this.multiSplit);
            }
        }

    }

    /**
     * Same chain as toggleArming but always forces arming, and never re-prompts on failure.
     */
    @Override
    public void mandatoryArming() {
        final OSADRadarEntity radar = this.radarEntity;
        this.disposable = Observable.just(this.radarEntity).flatMap(new Function<OSADRadarEntity, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(OSADRadarEntity radarEntity) {
                XCError error = new XCError();
                radarEntity.enforceArming(error);
                return Observable.just(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function<XCError, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(XCError error) {
                XCError error1 = new XCError();
                if(KnownErrors.isEmptyError(error)) {
                    radar.requestArmingStatus(error1);
                }

                return Observable.just(error);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
            @Override
            public void accept(XCError error) {
                boolean success = KnownErrors.isEmptyError(error);
                if(success) {
                    RadarArmingPresenter.this.view.showArmingStatus((ArmingResource)radar);
                }

                RadarArmingPresenter.this.view.showArmingResult((ArmingResource)radar, success);
            }
        });
    }

    /**
     * Showing the arming view also requires the shared window mode to be ONE, not just the
     * multiSplit flag cached from the last mode change.
     */
    public void onPlayReady() {
        this.updateArmingView(PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW && PlayControlState.getWindowMode() == WindowGroup.WINDOW_MODE.ONE);
        if(this.radarEntity != null && !this.multiSplit && this.windowPresenter.isPlaybackActive()) {
            this.windowPresenter.onFullScreenChanged(true, PlayControlState.isLandscape());
        }
    }

    /**
     * Ignores the window mode, so a radar in live view is shown even while split.
     */
    public void refreshArmingView() {
        this.updateArmingView(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW && this.radarEntity != null && PlayControlState.isLandscape());
    }
}
