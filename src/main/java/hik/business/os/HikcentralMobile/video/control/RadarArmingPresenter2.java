package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.contract.ControlContract;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Toggles arming of the current radar resource on a background thread and reports the result on
 * the main thread.
 */
public class RadarArmingPresenter2 extends BasePresenter implements ControlContract.ControlPresenter {
    private ControlContract.ControlView view;
    private OSADRadarEntity radarEntity;
    private Disposable armingDisposable;

    public RadarArmingPresenter2(ControlContract.ControlView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void switchArming() {
        // radarEntity is null after a non-radar resource is set, so this must only be called while
        // a radar is selected.
        if (!radarEntity.hasArmTrigger()) {
            view.showNoPermission();
            return;
        }
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_RADARCONTROL);
        final OSADRadarEntity radar = radarEntity;
        armingDisposable = Observable.just(radarEntity).flatMap(new Function<OSADRadarEntity, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(OSADRadarEntity armingResource) {
                XCError error = new XCError();
                // Status 0 arms, any other status disarms; disarm takes no error object, so its
                // result marks a failure.
                if (armingResource.getArmingStatus() == 0) {
                    armingResource.arming(error);
                } else if (!armingResource.disarm()) {
                    error.setErrorCode(-1);
                }
                return Observable.just(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function<XCError, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(XCError xcError) {
                XCError error = new XCError();
                // The arming status is re-read only after a successful operation; the original
                // error, not the refresh error, is passed on.
                if (KnownErrors.isEmptyError(xcError)) {
                    radar.requestArmingStatus(error);
                }
                return Observable.just(xcError);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
            @Override
            public void accept(XCError error) {
                boolean isArmingSuccess = KnownErrors.isEmptyError(error);
                // arming success
                if (isArmingSuccess) {
                    view.showArmingState((ArmingResource) radar);
                } else {
                    // On failure, a radar whose status is not 1 and which supports enforced arming
                    // gets the enforce dialog instead of a failure result.
                    if (radar.getArmingStatus() != 1 && radar.isSupportEnforceArming()) {
                        // 强制布防
                        view.showArmingDialog();
                        return;
                    }
                }
                view.showArmingResult((ArmingResource) radar, isArmingSuccess);
            }
        });

    }


    @Override
    public void mandatoryArming() {
        // Same pipeline as toggleArming but always forces arming, with no dialog fallback on
        // failure.
        final OSADRadarEntity radar = radarEntity;
        armingDisposable = Observable.just(radarEntity).flatMap(new Function<OSADRadarEntity, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(OSADRadarEntity armingResource) {
                XCError error = new XCError();
                armingResource.enforceArming(error);
                return Observable.just(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function<XCError, ObservableSource<XCError>>() {
            @Override
            public ObservableSource<XCError> apply(XCError xcError) {
                XCError error = new XCError();
                if (KnownErrors.isEmptyError(xcError)) {
                    radar.requestArmingStatus(error);
                }
                return Observable.just(xcError);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
            @Override
            public void accept(XCError error) {
                boolean enforceArmSuccess = KnownErrors.isEmptyError(error);
                // arming success
                if (enforceArmSuccess) {
                    view.showArmingState((ArmingResource) radar);
                }
                view.showArmingResult((ArmingResource) radar, enforceArmSuccess);
            }
        });
    }

    /**
     * Any non-radar resource clears radarEntity, which hides the control.
     */
    public void setResource(Resource resource) {
        boolean shouldArmImd = false;
        if (resource instanceof OSADRadarEntity) {
            this.radarEntity = (OSADRadarEntity) resource;
            // The control is shown only in live view while the screen is in portrait.
            shouldArmImd = !PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
        } else {
            this.radarEntity = null;
        }
        updateArmingState(shouldArmImd);
    }

    public void updateArmingState(boolean shouldArmImd) {
        if (radarEntity != null) {
            // Visibility follows the flag, but the status is always refreshed while a radar is
            // set.
            view.setRadarVisible(shouldArmImd);
            view.showArmingState((ArmingResource) radarEntity);
        } else {
            view.setRadarVisible(false);
        }
    }

    public void setResourceSilently(Resource resource) {
        boolean refresh = false;
        if (resource instanceof OSADRadarEntity) {
            this.radarEntity = (OSADRadarEntity) resource;
            refresh = !PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
        } else {
            this.radarEntity = null;
        }
        updateArmingState(refresh);
    }

    public void refreshArmEnabled() {
        boolean refresh = !PlayControlState.isLandscape() && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW && radarEntity != null;
        updateArmingState(refresh);
    }

    public void refreshDisarmEnabled() {
        boolean refresh = PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW && radarEntity != null && !PlayControlState.isLandscape();
        updateArmingState(refresh);
    }
}
