package hik.business.hi.portal.settings.gesture;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.utils.UrlUtil;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.business.hi.portal.widget.gesturepwdview.GesturePwdView;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.List;
import java.util.Map;

/**
 * Lock screen that checks the entered gesture against the stored one; on success it notifies the
 * static listener and finishes, and after too many misses it clears the gesture and forces a new
 * login.
 */
public class GestureCheckActivity extends BasePortalActivity {

    private static String gestureInvalidAction = "hik.business.hi.portal.settings" +
            ".gesture.GESTURE_INVALID";
    private TextView tipsView;
    private GesturePwdView gesturePwdView;
    private String savedGesture;
    /**
     * Wrong attempts are counted down from 4 and the message shows the count before the decrement,
     * so the user sees 4,3,2,1,0 and the sixth wrong gesture ends the session.
     */
    private int remainingTries = 4;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, GestureCheckActivity.class);
        context.startActivity(starter);
    }

    /**
     * Static state set by the caller before the activity starts; onDestroy resets both, so each
     * launch must set them again.
     */
    private static boolean resetMode = false;
    private static VerifiedListener verifiedListener;

    public static void setOnVerifiedListener(VerifiedListener listener) {
        verifiedListener = listener;
    }

    /**
     * savedGesture is read in onCreate and must be non-null here, or equals throws.
     */
    private void verifyGesture(String inputGesture) {
        if (savedGesture.equals(inputGesture)) {
            if (verifiedListener != null) {
                verifiedListener.onVerified();
            }
            finish();
        } else {
            if (remainingTries > 0) {
                showErrorTip(
                        getString(R.string.hi_portal_kPasswordError) + "," + getString(R.string.hi_portal_kPasswordTryTimes) + remainingTries
                );
                remainingTries--;
            } else {
                // Out of tries: the stored gesture is cleared and logout starts before the dialog
                // shows, so dismissing is impossible and the only way out is the login screen.
                gesturePwdView.setMode(0);
                notifyGestureInvalid();
                UpdateDialog.AlertDialogBuilder builder = new UpdateDialog.AlertDialogBuilder(this);
                builder
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setIcon(R.mipmap.hi_portal_dialog_confirm)
                        .setTitle(R.string.hi_portal_kGesturePwdInvalid)
                        .setMessage(R.string.hi_portal_kReLoginToSetGesturePwd)
                        .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearSavedPassword();
                                goToLogin();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_gesture;
    }

    private void initViews() {
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitle(R.string.hi_portal_kGesturePwd);
        // The back arrow only shows when verifying for a settings change; as a lock screen there
        // is no way back.
        setLeftVisible(resetMode);
    }

    public static void startForReset(Context context) {
        resetMode = true;
        start(context);
    }

    /**
     * Mode 1 puts the gesture view in its error state; the delayed task restores the normal tip
     * and mode 0 after 1.5 seconds.
     */
    private void showErrorTip(String tip) {
        gesturePwdView.setMode(1);
        tipsView.setTextColor(Color.RED);
        tipsView.setText(tip);
        Animation shakeAnimation = AnimationUtils.loadAnimation(tipsView.getContext(), R.anim.hi_portal_anim_shake_horizontal);
        tipsView.startAnimation(shakeAnimation);
        tipsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipsView.setText(R.string.hi_portal_kInputGesturePwd);
                tipsView.setTextColor(Color.parseColor("#2e2e2e"));
                gesturePwdView.setMode(0);
            }
        }, 1500);
    }

    private void initTipsView() {
        tipsView = ((TextView) findViewById(R.id.hi_portal_gesture_tips));
        tipsView.setTextColor(Color.parseColor("#2e2e2e"));
        tipsView.setText(resetMode ? R.string.hi_portal_kInputOriginalGesturePwd : R.string
                .hi_portal_kInputGesturePwd);
        boolean showLogin = PortalConfig.getInstance().isShowLogin();

        // display user account info
        TextView userView = (TextView) findViewById(R.id.hi_portal_gesture_user);
        // Account name and the "log in as other user" link only make sense on the lock screen, so
        // reset mode hides them.
        userView.setVisibility(showLogin && !resetMode ? View.VISIBLE : View.INVISIBLE);
        userView.setText(PortalPrefs.getInstance().getUserName());

        // display login other user
        TextView loginOther = (TextView) findViewById(R.id.hi_portal_gesture_login_other);
        loginOther.setVisibility(!showLogin || resetMode ? View.GONE : View.VISIBLE);
        loginOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching user discards this user's gesture and session just like running out of
                // tries.
                notifyGestureInvalid();
                goToLogin();
            }
        });
    }

    private void initGestureView() {
        gesturePwdView = (GesturePwdView) findViewById(R.id.hi_portal_gesture_view);
        gesturePwdView.setCallBack(new GesturePwdView.GestureStateListener() {
            @Override
            public void onGestureStart() {

            }

            @Override
            public void onGestureComplete(String password) {
                verifyGesture(password);
            }
        });
        boolean showPath = PortalPrefs.getInstance().isGesturePathSwitcher();
        gesturePwdView.setShowPath(showPath);
    }

    /**
     * Clears the stored password and, for the entry matching the current server "address:port" and
     * user name, blanks the saved password and the remember-password flag so login starts fresh.
     */
    private void clearSavedPassword() {
        PortalPrefs.getInstance().setPassWord("");
        String userName = PortalPrefs.getInstance().getUserName();
        String addr = PortalPrefs.getInstance().getServerAddress() + ":" + PortalPrefs.getInstance().getServerPort();
        Map<String, List<LoginInfo>> infos = PortalPrefs.getInstance().getServerToUserLoginInfo();
        for (String ser : infos.keySet()) {
            // the keys carry the protocol ("https://host:port")
            if (UrlUtil.stripProtocol(ser).equals(addr)) {
                for (LoginInfo loginInfo : infos.get(ser)) {
                    if (loginInfo.getUserName().equals(userName)) {
                        loginInfo.setPassword("");
                        loginInfo.setRememberPassword(false);
                        // Writes the whole map back each time a matching account is found; several
                        // matches rewrite it several times.
                        PortalPrefs.getInstance().setServerToUserLoginInfo(infos);
                    }
                }
            }
        }
    }

    /**
     * Order matters: the gesture is cleared locally and listeners are told before the network
     * logout, which runs off the main thread and is not awaited.
     */
    private void notifyGestureInvalid() {
        PortalPrefs.getInstance().clearGesture();
        Intent intent = new Intent();
        intent.setAction(gestureInvalidAction);
        sendBroadcast(intent);

        // log out on a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                PortalServerClient.getInstance().logout();
            }
        }).start();
    }

    private void goToLogin() {
        ActivityLauncher launcher = PortalConfig.getInstance().getStarter();
        if (launcher != null) launcher.startActivity(this);
        else LoginActivity.startWithFlags(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Closes every activity after starting login, so nothing guarded by the gesture stays on
        // the back stack.
        HiFrameworkApplication.getInstance().killAllActivity();
    }

    @Override
    public void onBackPressed() {
        // On the lock screen back is swallowed so the check cannot be skipped; only reset mode
        // allows leaving.
        if (!resetMode) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTipsView();
        initGestureView();
        // Read after the views are built; verifyGesture depends on it being set.
        savedGesture = PortalPrefs.getInstance().getGesturePwd();
    }

    @Override
    protected void onDestroy() {
        tipsView.clearAnimation();
        resetMode = false;
        verifiedListener = null;
        super.onDestroy();
    }

    public interface VerifiedListener {

        void onVerified();
    }
}
