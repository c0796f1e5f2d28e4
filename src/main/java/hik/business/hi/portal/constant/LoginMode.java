package hik.business.hi.portal.constant;

/**
 * Description: 登录模式
 *
 */
public enum LoginMode {

    /**
     * Each mode carries a fixed int value, read through getValue.
     */
    NORMAL(0),//账号登录
    DOMAIN(1);//域登录

    int mValue;

    LoginMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

}
