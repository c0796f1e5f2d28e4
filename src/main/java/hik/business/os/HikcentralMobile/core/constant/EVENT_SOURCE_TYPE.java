package hik.business.os.HikcentralMobile.core.constant;

/**
 * These are the event source kinds, identified by explicit, gapped codes such as 3, 4, 7 and 10.
 * Only these codes, and not ordinals, may be exchanged with other components. No lookup from a
 * code back to a constant is defined here.
 */
public enum EVENT_SOURCE_TYPE {
    EVENT_SOURCE_NONESOURCE(0),
    EVENT_SOURCE_CAMERA(1),
    EVENT_SOURCE_ALARMINPUT(3),
    EVENT_SOURCE_DOOR(4),
    EVENT_SOURCE_LPRVEHICLELIST(7),
    EVENT_SOURCE_ACSDEVICE(10),
    EVENT_SOURCE_CARDREADER(11),
    EVENT_SOURCE_SYSTEMSERVICE(12),
    EVENT_SOURCE_USER(13),
    EVENT_SOURCE_UDE(14),
    EVENT_SOURCE_FACEDEV(19),
    RADAR(23),
    ELEVATOR(25),
    EVENT_SOURCE_GROUP(27),
    EVENT_SOURCE_OPTIMUSTHIRDSYSTEM(30),
    /**
     * Code 255 is the user-defined source. It sits at the top of the one-byte range, far from the
     * other codes.
     */
    EVENT_SOURCE_USERDEFINE(255);
    int value;
    EVENT_SOURCE_TYPE(int _value)
    {
        value = _value;
    }

    public int getValue() {
        return value;
    }
}
