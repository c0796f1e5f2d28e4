package hik.business.os.HikcentralMobile.video.control;

import android.os.Build;

import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.control.ElevatorItem;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemCollection;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;

/**
 * Static checks that decide which play functions can be offered for a resource or a play window;
 * each result reads the current global play mode and hard-decode state, so it must be recomputed when
 * they change.
 */
public final class PlayFunctionAvailability {
  /**
   * True when at least one resource-level panel applies; the checks are evaluated left to right
   * and stop at the first true one.
   */
  public static boolean isAnyFunctionAvailable(Resource resource) {
    return isAnprAvailable(resource) || isFacialMatchAvailable(resource) || isDoorPtzAvailable(
        resource) || isFisheyeAvailable(resource);
  }

  /**
   * Returns false for a null window or function, and for any function without a case below.
   */
  public static boolean isFunctionAvailable(PlayWindowPresenter playWindow, PlayFunction function) {
    if (playWindow == null || function == null) {
      return false;
    }

    switch (function) {
    case CAPTURE:
      return isCaptureAvailable(playWindow);
    case RECORD:
      // Recording needs live frames, so a paused window does not qualify.
      return isPlaying(playWindow);
    case PTZ:
      return isPtzAvailable(playWindow);
    case FISHEYE_CORRECTION:
      return isFisheyeCorrectionAvailable(playWindow);
    case ENLARGE:
      return isEnlargeAvailable(playWindow);
    case SOUND:
      return isSoundAvailable(playWindow);
    case WALKIE:
      return isWalkieAvailable(playWindow);
    case QUALITY:
      return isQualityAvailable(playWindow);
    case SPEED:
      return isSpeedAvailable(playWindow);
    case PLAYBACKSETTING:
      return isPlaybackSettingAvailable(playWindow);
    case TRANSCODING:
      return isTranscodingAvailable(playWindow);
    case TAG:
      // Tagging also works while paused, unless the paused view has zoom locked.
      return isPlayingOrPaused(playWindow);
    case SYNCHRONOUS:
      return isSynchronousAvailable(playWindow);
    default:
      break;
    }
    return false;
  }

  /**
   * The cast to the camera entity assumes every CameraItem is also an OSVCameraEntity; any other
   * resource yields false.
   */
  public static boolean isAnprAvailable(Resource resource) {
    if (!(resource instanceof CameraItem)) {
      return false;
    }
    OSVCameraEntity camera = (OSVCameraEntity) resource;
    // Only offered in live view; playback always returns false here.
    boolean isPlayingAndRefreshPlate =
        PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
    boolean hasLicense = OSBServer.getLicenseDetails().isAnprSupport();
    // The server must support subscriptions and the licence must include the feature; either one
    // alone is not enough.
    boolean hasFunction = Server.isFunctionSupported(Server.Function.SUBSCRIBE) && hasLicense;
    boolean hasPermission = camera.getPermission(0);
    boolean hasResource = camera.getAbility(5);
    return isPlayingAndRefreshPlate && hasPermission && hasFunction && hasResource;
  }

  /**
   * Same rule as the ANPR check, but with the facial-match licence flag and a different camera
   * ability index.
   */
  public static boolean isFacialMatchAvailable(Resource resource) {
    if (!(resource instanceof CameraItem)) {
      return false;
    }

    OSVCameraEntity camera = (OSVCameraEntity) resource;
    boolean isPlayingAndRefreshPlate =
        PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
    boolean hasLicense = OSBServer.getLicenseDetails().isFacialMatchSupport();
    boolean hasFunction = Server.isFunctionSupported(Server.Function.SUBSCRIBE) && hasLicense;
    boolean hasPermission = camera.getPermission(0);
    boolean hasResource = camera.getAbility(10);
    return isPlayingAndRefreshPlate && hasPermission && hasFunction && hasResource;
  }

  /**
   * Assumes every Door is also an OSACDoorEntity; only the door permission and live view are
   * checked.
   */
  public static boolean isDoorPtzAvailable(Resource resource) {
    if (!(resource instanceof Door)) {
      return false;
    }
    OSACDoorEntity door = (OSACDoorEntity) resource;
    boolean isPlayingAndRefreshPlate =
        PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
    boolean hasPermission = door.getPermission(0);
    return isPlayingAndRefreshPlate && hasPermission;
  }

  public static boolean isFisheyeAvailable(Resource resource) {
    return resource instanceof ElevatorItem
        && PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW;
  }

  private static boolean isPlaying(PlayWindowPresenter playWindow) {
    return playWindow.getStatus() == WindowStatus.PLAYING;
  }

  private static boolean isPlayingOrPaused(PlayWindowPresenter playWindow) {
    // A paused window counts only when zoom is not locked, so PAUSE with zoom locked gives false.
    return playWindow.getStatus() == WindowStatus.PLAYING ||
        ((playWindow.getStatus() == WindowStatus.PAUSE) && !playWindow.getState()
            .getPlayState()
            .isZoomLocked());
  }

  /**
   * With hardware decoding, SDK levels below 21 are treated as incompatible; without it, any SDK
   * level passes.
   */
  private static boolean isSdkCompatible() {
    return !PlayControlState.isHardDecode() || Build.VERSION.SDK_INT >= 21;
  }

  private static boolean isCaptureAvailable(PlayWindowPresenter playWindow) {
    if (!isPlayingOrPaused(playWindow)) {
      return false;
    }
    // Already excluded by the isPlayingOrPaused check above, so this branch never returns on its
    // own.
    if (playWindow.getStatus() == WindowStatus.PAUSE &&
        playWindow.getState().getPlayState().isZoomLocked()) {
      return false;
    }
    if (!isSdkCompatible()) {
      return false;
    }
    return true;
  }

  private static boolean isPtzAvailable(PlayWindowPresenter playWindow) {
    if (!isPlaying(playWindow)) {
      return false;
    }

    // The play target is cast to a camera entity; a null target gives false.
    OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
    if (camera == null) {
      return false;
    }
    return camera.getAbility(1) && camera.getPermission(9);
  }

  private static boolean isVersionSupported(OSVCameraEntity camera, String versionName) {
    // A remote site is checked against its own version; otherwise, including when there is no
    // site, the server protocol version is used.
    OSBSiteEntity siteEntity = camera.getParentArea().getSite();
    String protocolVersion = siteEntity != null && siteEntity.isRemoteSite() ? siteEntity.getVersion()
        : OSBServer.getProtocolVersion();
    return VersionUtils.isVersionNewer(protocolVersion, versionName);
  }

  private static boolean isFisheyeCorrectionAvailable(PlayWindowPresenter playWindow) {
    if (!isPlayingOrPaused(playWindow)) {
      return false;
    }

    if (playWindow.getStatus() == WindowStatus.PAUSE &&
        playWindow.getState().getPlayState().isZoomLocked()) {
      return false;
    }
    // Correction is unavailable with hardware decoding.
    if (PlayControlState.isHardDecode()) {
      return false;
    }
    OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
    if (camera == null) {
      return false;
    }
    // Before this version the camera's placement type decides (-1 means unavailable); from this
    // version onward ability flag 17 decides.
    boolean isNewVersion = isVersionSupported(camera, "V1.3.0.0");
    return (!isNewVersion && camera.getFecPlaceType() != -1) || (isNewVersion && camera.getAbility(
        17));
  }

  private static boolean isEnlargeAvailable(PlayWindowPresenter playWindow) {
    if (!isPlayingOrPaused(playWindow)) {
      return false;
    }
    if (!isSdkCompatible()) {
      return false;
    }
    return true;
  }

  /**
   * Unlike most checks, this one does not need the window to be playing, only a camera target.
   */
  private static boolean isQualityAvailable(PlayWindowPresenter playWindow) {
    OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
    if (camera == null) {
      return false;
    }
    // Live view needs only permission 0; playback needs permission 1 and a record position
    // offering more than one stream type, because a single type leaves nothing to choose.
    if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
      return camera.getPermission(0);
    }
    if (!camera.getPermission(1)) {
      return false;
    }
    RecordPosition record = (RecordPosition) playWindow.getPlayState().getRecordPosition();
    if (record == null) {
      return false;
    }
    List<STREAM_TYPE> support = record.getSupportVideoQuality();
    return support != null && support.size() > 1;
  }

  private static boolean isSoundAvailable(PlayWindowPresenter playWindow) {
    if (!isPlaying(playWindow)) {
      return false;
    }
    // Sound is disabled while a walkie-talkie session is active, so the two never run at once.
    return !playWindow.getState().isWalkieSucceeded();
  }

  private static boolean isWalkieAvailable(PlayWindowPresenter playWindow) {
    if (!isPlaying(playWindow)) {
      return false;
    }
    OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
    if (camera == null) {
      return false;
    }
    // Walkie-talkie is only offered for cameras on the local site; this assumes the camera always
    // has a parent area, and a camera with no site counts as local.
    OSBSiteEntity siteEntity = camera.getParentArea().getSite();
    return siteEntity == null || !siteEntity.isRemoteSite();
  }

  private static boolean isPlaybackSettingAvailable(PlayWindowPresenter playWindow) {
    OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
    return camera != null && !ListUtils2.isEmpty(camera.getRecordPositionList());
  }

  private static boolean isTranscodingAvailable(PlayWindowPresenter playWindow) {
    if (!isPlaying(playWindow)) {
      return false;
    }
    CameraItem cameraItem = (CameraItem) (playWindow.getState().getPlayTarget());
    if (cameraItem == null) {
      return false;
    }
    ItemCollection playConvertItem = cameraItem.playConvertItem();
    // Offered only when the convert collection exists and is not empty; a null collection gives false.
    return playConvertItem != null && !playConvertItem.isEmpty();
  }

  private static boolean isSynchronousAvailable(PlayWindowPresenter playWindow) {
    // Requires PLAYING or PAUSE, but unlike the tag check it ignores zoom lock; it is also
    // unavailable with hardware decoding.
    if (playWindow.getStatus() != WindowStatus.PLAYING &&
        playWindow.getStatus() != WindowStatus.PAUSE) {
      return false;
    }
    if (PlayControlState.isHardDecode()) {
      return false;
    }
    return playWindow.getState().getPlayTarget() != null;
  }

  private static boolean isSpeedAvailable(PlayWindowPresenter windowPresenter) {
    // Speed can only be changed while playing with no time-bar listener attached.
    return isPlaying(windowPresenter) && windowPresenter.getPlayState().getTimeBarListener() == null;
  }
}
