package hik.business.hi.portal.entry;

import android.content.Context;

/**
 * @ClassName: PortalEntry
 * @Description: 平台接口
 */
public interface PortalEntry {
    /**
     * 注册监听器
     *
     * @param portalListener 门户消息监听器
     */
    void registerListener(PortalListener portalListener);

    /**
     * 打开个人中心页面
     * @param context 窗口上下文
     * @return 是否调用成功
     */
    boolean openMe(Context context);
}
