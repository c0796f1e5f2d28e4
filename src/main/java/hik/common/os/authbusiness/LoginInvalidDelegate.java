package hik.common.os.authbusiness;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import hik.business.hi.portal.config.PortalConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.auth.R;
import hik.common.os.hikcentral.widget.CommonDialog;
import hik.common.os.xcfoundation.XCError;

/**
 * 登录失效错误时的统一操作相关代理
 **/
public class LoginInvalidDelegate implements ILoginInvalidDelegate {

   private  CommonDialog mSessionInvalidDialog;
    private Handler mHandler;

    public LoginInvalidDelegate() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onLoginInvalid(XCError err) {
        // Nothing is shown or queued while the app is in the background, so an invalid session
        // noticed there raises no dialog later.
        if(HiFrameworkApplication.getInstance().isAppRunningBackground()){//在后台的时候，不弹dialog
            return;
        }

        // The callback may come from a native thread, and the dialog has to be built on the main
        // looper.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //会话失效，需要重新登录
                String msg = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InvalidSession);
                showLoginInvalidDialog(msg);
            }
        });
    }

    private void showLoginInvalidDialog(String msg) {
        // Repeated callbacks replace the dialog rather than stacking copies.
        if (mSessionInvalidDialog != null  && mSessionInvalidDialog.isShowing()) {
            mSessionInvalidDialog.dismiss();
        }

        // Built on whatever activity is current at that moment; it is not tied to the activity
        // that was showing when the callback came.
        mSessionInvalidDialog = new CommonDialog.Builder(HiFrameworkApplication.getInstance().getCurrentActivity())
                .setIcon(R.mipmap.os_hcm_warning)
                .setMessage(msg)
                .setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The portal is opened with true.
                        PortalConfig.getInstance().startPortal(HiFrameworkApplication.getInstance().getCurrentActivity(), true);
                        dialog.dismiss();
                        // Cleared so the next callback does not try to dismiss a dialog that has
                        // already closed.
                        mSessionInvalidDialog = null;
                    }
                })
                .create();
        mSessionInvalidDialog.show();
    }
}
