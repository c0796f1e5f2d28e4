package hik.common.os.hcmthirdpartybusiness;

public class HCMThirdPartyBusinessSDK {
    private static native void init(OSTModelBridge modelFactory);
    
    public static void initSDK(OSTModelFactory factory) throws Exception {
        // A null factory makes the bridge constructor throw before native init runs.
        init(new OSTModelBridge(factory));
    }
    /**
     * Native release of SDK state.
     */
    public static native void recycle();
}
