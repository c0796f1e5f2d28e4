package hik.common.os.acsbusiness;

/**
 * Static entry point; native init receives a bridge, not the factory itself.
 */
public class HCMAccessControlBusinessSDK {
    /**
     * 初始化 SDK
     *
     * @param factory
     */
    public static void initSDK(OSACModelFactory factory) throws Exception {
        // The bridge constructor throws on a null factory, so native init is never reached with
        // null.
        init(new OSACModelBridge(factory));
    }

    /**
     * Native side calls the bridge's create methods to build Java objects.
     */
    private static native void init(OSACModelBridge factory);

    /**
     * 反初始化 SDK
     */
    public static native void recycle();
}
