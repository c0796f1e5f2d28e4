/*
 * Declares what a door-like controllable resource exposes on top of Resource. This covers
 * selection state, open and close permissions, keep-open and keep-closed policies, magnet and lock
 * status, and the linked cameras used for live view and playback.
 */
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

    /** Live view goes through a linked camera. */
    boolean isAvailable();

    /** Playback goes through a linked camera. */
    boolean isPlayable();
}
