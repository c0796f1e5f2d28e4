package hik.business.os.alarmlog.common.business.model.enums;

public enum SUBSCRIPTION_MSG_TYPE{

    /**
     * Each message type carries an explicit numeric code from 0 to 3.
     */
    ANPR(0),
    CARDSWIPERECORD(1),
    UVSS(2),
    FACIALMATCH(3);
    private int mValue;

    SUBSCRIPTION_MSG_TYPE(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
