package hik.business.hi.portal.delegate;

/**
 * Description:密码安全等级
 */
public enum HiPortalPasswordLevel {

    DANGEROUS(0),//危险
    LOW(1),//低
    MEDIUM(2),//中
    HIGH(3),//高
    NONE(-1);//无

    private int mValue;

    HiPortalPasswordLevel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

}
