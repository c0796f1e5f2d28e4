package hik.business.hi.portal.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import hik.business.hi.portal.R;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.common.hi.core.function.version.VersionChecker;
import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * <p>
 * 用于监听新版本被触发后的事件
 *
 */
public class UpdateReceiver extends BroadcastReceiver {

    /**
     * One receiver instance keeps the dialog, so a second broadcast does not stack a duplicate
     * while the first is showing.
     */
    private UpdateDialog updateDialog = null;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        if (!"hik.business.hi.portal.UPDATE_VERSION".equals(intent.getAction())) {
            return;
        }

        final String newVersion = intent.getStringExtra("NEW_VERSION");
        // 延迟 3 秒后再弹出新版本提示
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // The activity is looked up when the delay ends, not when the broadcast arrives,
                // so the dialog attaches to whatever screen is in front then.
                final Context currentActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
                if (currentActivity == null) {
                    return;
                }
                if (updateDialog != null && updateDialog.isShowing()) {
                    return;
                }
                UpdateDialog.AlertDialogBuilder mUpdateDialogBuilder = new UpdateDialog.AlertDialogBuilder(currentActivity)
                        .setCancelable(true)
                        .setFitSystemWindow(true)
                        .setIcon(R.mipmap.hi_portal_dialog_confirm)
                        .setTitle(R.string.hi_portal_kFindNewVersion)
                        .setMessage(newVersion)
                        .setPositiveButton(R.string.hi_portal_kUpgrade, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VersionChecker.getInstance().checkUpdate(currentActivity);
                            }
                        })
                        .setNegativeButton(R.string.hi_portal_kSkipThisVersion, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores the version string sent with the broadcast; it is null if
                                // the sender left out the NEW_VERSION extra.
                                VersionChecker.getInstance().setSkipVersion(newVersion);
                            }
                        }
                );
                updateDialog = mUpdateDialogBuilder.show();

            }
        }, 3000);
    }

}
