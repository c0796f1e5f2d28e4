package hik.common.os.hcmvideobusiness;

/**
 * 视频平台业务组件
 */
public class HCMVideoBusinessSDK {

    /**
     * 初始化,工厂类需要继承于OSVModelFactory
     *
     * @param modelFactory 各项业务实体基类的实现工厂
     */
    public static void initSDK(OSVModelFactory modelFactory) throws Exception {
        // The bridge constructor throws if the factory is null, so init is never reached with a
        // null factory.
        init(new OSVModelBridge(modelFactory));
    }

    /**
     * Title: 回收
     * <p>
     * Description: 资源的释放与收回
     */
    public native static void recycle();

    /*************************************private*********************************************************************/

    private native static void init(OSVModelBridge modelFactoryBridge);
}
