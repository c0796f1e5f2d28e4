package hik.business.hi.portal.delegate;

/**
 * Description:网络协议类型
 */
public enum HiPortalNetProtocol {

    HTTP(0),
    HTTPS(1);

    private int mValue;

    HiPortalNetProtocol(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

}
