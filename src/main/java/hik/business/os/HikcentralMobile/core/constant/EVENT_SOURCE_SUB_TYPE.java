package hik.business.os.HikcentralMobile.core.constant;

/**
 * These are the event source subtypes. -1 marks the absence of a subtype. The other codes are
 * sparse, so use getValue and not the ordinal.
 */
public enum EVENT_SOURCE_SUB_TYPE {
    EVENT_SOURCE_SUB_NONETYPE(-1),
    EVENT_SOURCE_SUB_ANPRCAMERA(13),
    EVENT_SOURCE_SUB_ANPRUVSS(14);

    int value;
    EVENT_SOURCE_SUB_TYPE(int _value)
    {
        this.value = _value;
    }

    public int getValue() {
        return value;
    }
}
