package hik.common.os.personanalysisbusiness;

@SuppressWarnings("RedundantThrows")
public class HCMPersonBusinessSDK {
    /**
     * Wraps the factory in a bridge before the native init. A null factory throws from the bridge
     * constructor, so init never runs with it.
     */
    public static void initSDK(OSPModelFactory factory) throws Exception {
        OSPModelBridge bridge = new OSPModelBridge(factory);
        init(bridge);
    }

    private static native void init(OSPModelBridge modelBridge);

    public static native void recycle();
}
