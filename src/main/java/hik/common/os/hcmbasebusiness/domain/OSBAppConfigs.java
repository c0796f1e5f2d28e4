package hik.common.os.hcmbasebusiness.domain;

/**
 * App配置参数
 */
public class OSBAppConfigs {
    /**
     * 获取设备取流类型
     */
    public static native int getDeviceAccessType();

    /**
     * 设置设备取流类型
     *
     * @param accessType 取流类型，参数参考{@link OSBDeviceAccessType}
     */
    public static native void setDeviceAccessType(int accessType);

    /**
     * 设置文档路径
     *
     * @param docPath 文档路径，需要在登录前设置
     */
    public static native void setDocumentPath(String docPath);
}
