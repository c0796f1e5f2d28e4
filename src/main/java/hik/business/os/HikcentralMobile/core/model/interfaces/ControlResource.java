package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

import hik.common.os.xcfoundation.XCError;

/**
 * A resource that can be opened, closed or kept open, such as a door.
 */
public interface ControlResource extends Resource {

    void setSelected(boolean selected);

    boolean isSelected();

    boolean hasAccessControlType(int type);

    boolean hasOpenPermission();

    boolean hasClosePermission();

    List<CameraResource> getCameraList();

    boolean isPolicyInKeepOpen();

    boolean isPolicyInKeepClosed();

    boolean isPolicyOutKeepOpen();

    boolean isPolicyOutKeepClosed();

    boolean isMagnetOpen();

    boolean isUnlocked();

    boolean isLocked();

    boolean requestLogicalResourceInfo(XCError error);

    /** Inward keep-open policy, as isPolicyInKeepOpen. */
    boolean isKeepOpen();

    boolean isKeepClosed();

    boolean isOutKeepOpen();

    boolean isOutKeepClosed();

    /** Lock state that the outward operations read, as isLocked. */
    boolean isOutLocked();

    /** Door magnet open, as isMagnetOpen. */
    boolean isDoorOpen();

    /** Whether the access control type (1 open, 2 close, 3 keep open, 4 keep closed) is supported. */
    boolean hasStatus(int type);

    boolean isBarrierStatus(int type);

    List<CameraResource> getLinkedCameras();

    /** The first linked camera, or null. */
    CameraResource getEntity();

    /** Live view goes through a linked camera. */
    boolean isAvailable();

    /** Playback goes through a linked camera. */
    boolean isPlayable();
}
