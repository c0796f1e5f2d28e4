package hik.business.hi.portal.delegate;

import android.content.Context;

import hik.business.hi.portal.config.PortalConfig;

/**
 * Description: 配置代理
 *
 */
public class ConfigDelegate {
    /**
     * Passes the flag straight on to PortalConfig to turn the loading activity on or off.
     */
    public static void applyConfig(Context context, boolean enable) {
        PortalConfig.getInstance().toggleLoadingActivity(context, enable);
    }
}
