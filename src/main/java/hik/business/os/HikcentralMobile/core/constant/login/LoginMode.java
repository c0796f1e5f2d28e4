package hik.business.os.HikcentralMobile.core.constant.login;

/**
 * The value is the wire code, not the ordinal.
 */
public enum LoginMode {
    NORMAL(0),
    DOMAIN(1);

    LoginMode(int value) {
        this.mValue = value;
    }

    int mValue;

    public int getValue() {
        return mValue;
    }
}
