package hik.common.os.hcmmapbusiness;

public class HCMMapBusinessSDK {
    private static native void init(ModelOSMBridge modelFactory);
    
    public static void initSDK(ModelOSMFactory factory) throws Exception {
        // The bridge constructor throws on a null factory, so a null factory fails here before the
        // native init is reached.
        init(new ModelOSMBridge(factory));
    }
    
    /**
     * Native release of SDK state.
     */
    public static native void recycle();
}
