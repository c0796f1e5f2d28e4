package hik.business.hi.portal.settings.network;

/**
 * The int value of each mode is kept for callers that need a number instead of the constant.
 */
public enum NetWork {
    DEFAULT(0),
    AUTOMATIC(1),
    DIRECT(2),
    PROXY(3);

    int mValue;

    NetWork(int value){
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }
}
