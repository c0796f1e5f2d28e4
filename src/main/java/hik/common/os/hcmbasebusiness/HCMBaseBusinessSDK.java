package hik.common.os.hcmbasebusiness;

/**
 *  Description: 基础业务模块对外提供的SDK接口类, 负责初始化和回收基础业务模块SDK资源 <br>
 *
 */
public class HCMBaseBusinessSDK {
    /**
     * 初始化基础业务模块
     * @param factory OSBModelFactory 基础业务模块对象工厂, 负责创建对外接口中使用的对象
     */
    public static void initSDK(OSBModelFactory factory) throws Exception {
        // The bridge is built before init runs, so a null factory throws from the constructor and
        // native init is never reached.
        OSBModelBridge bridge = new OSBModelBridge(factory);
        // Delegates registered on the factory later are still seen, because the bridge keeps the
        // factory object itself rather than a snapshot.
        init(bridge);
    }

    /**
     * 释放基础业务模块SDK资源
     */
    public static native void recycle();

    private static native void init(OSBModelBridge bridge);
}
