package hik.business.os.HikcentralMobile.core.constant;

/**
 * Describes how playback is opened: for one camera, several cameras, a relation, a view, or by
 * adding a single camera.
 */
public enum OPEN_PLAY_TYPE {

    SINGLE_CAMERA,

    MULITY_CAMERA,

    RELATIVE,

    VIEW,

    ADD_SINGLE_CAMERA,
}
