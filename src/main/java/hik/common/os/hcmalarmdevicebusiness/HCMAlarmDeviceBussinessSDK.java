package hik.common.os.hcmalarmdevicebusiness;

public class HCMAlarmDeviceBussinessSDK {

    /**
     * @param factory 外部创建的工厂类对象。
     * @throws Exception e 当工厂类对象为 null 时，抛出异常。
     */
    public static void initSDK(OSADModelFactory factory) throws Exception {
        // OSADModelBridge throws when factory is null, so in that case the native init is never
        // reached.
        init(new OSADModelBridge(factory));
    }

    public static native void recycle();

    private static native void init(OSADModelBridge bridge);
}
