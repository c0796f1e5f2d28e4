package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Client that raised the event, typed as strings.
 */
public interface ClientInfo {
    /**
     * 获取客户端类型
     * @return 客户端类型
     */
    String getClientType();

    /**
     * 获取客户端IP
     * @return 客户端IP
     */
    String getClientIP();
}
