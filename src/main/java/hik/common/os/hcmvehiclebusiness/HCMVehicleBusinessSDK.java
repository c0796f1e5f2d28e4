package hik.common.os.hcmvehiclebusiness;

/**
 * Vehicle module entry point; initSDK must run before any native vehicle call.
 */
public class HCMVehicleBusinessSDK
{
    private native static void init(OSUModelBridge modelBridge);

    /**
     * The bridge constructor throws on a null factory, so a null factory fails here before native
     * init is reached.
     */
    public static void initSDK(OSUModelFactory modelFactory) throws Exception
    {
        OSUModelBridge modelBridge = new OSUModelBridge(modelFactory);

        init(modelBridge);
    }

    /**
     * Releases the native side set up by initSDK.
     */
    public native static void recycle();
}
