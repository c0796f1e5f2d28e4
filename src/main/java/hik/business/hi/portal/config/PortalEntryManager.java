package hik.business.hi.portal.config;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.me.MeHDActivity;
import hik.business.hi.portal.module.PortalServerClient;

/**
 * @ClassName: PortalEntryManager
 * @Description: 业务初始化和启动类
 */
public class PortalEntryManager {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static PortalEntryManager instance;
    private int loginState = 0;
    private String userName = "";


    private PortalEntryManager() {

    }

    /**
     * The field is not volatile, so this double-checked lazy init relies on the JVM to publish the
     * object correctly.
     */
    public static PortalEntryManager getInstance() {
        if (instance == null) {
            synchronized (PortalEntryManager.class) {
                if (instance == null) {
                    instance = new PortalEntryManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(PortalListener portalListener) {
        PortalServerClient.getInstance().addLoginListener(portalListener);
    }

    /**
     * Always reports success, because no result of starting the activity is checked. A pad opens
     * its own "me" page; a phone shows the "me" tab of the main page.
     */
    public boolean startMeActivity(Context context) {
        if (PortalConfig.getInstance().getUserInterfaceIdiom() != HiPortalUserInterfaceIdiom.PAD) {
            MainActivity.startMainActivity(context, "hi_portal_kMy");
            return true;
        }
        Intent intent = new Intent(context,MeHDActivity.class);
        context.startActivity(intent);
        return true;
    }

    /**
     * Nothing shown here sets this value, so it stays 0 and the user name stays empty.
     */
    public int getLoginState(){
        return loginState;
    }

    public String getUserName(){
        return userName;
    }
}
