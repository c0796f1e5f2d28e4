package hik.business.os.alarmlog.common.business.model.enums;

/**
 * Kinds of person, in declaration order.
 */
public enum PersonType {
    PERSON_NORMAL,
    PERSON_SUPER,
    PERSON_DELAY
}
