package hik.common.os.authbusiness.constant;

/**
 * 应用信息常量定义类.
 */
public class AppConstant {
    /**
     * 手机终端.
     */
    public static final String APP_TYPE_PHONE = "ivms5260";

    /**
     * 平板终端.
     */
    public static final String APP_TYPE_HD = "ivms5260hd";
}
