package hik.business.hi.portal.settings.gesture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.widget.gesturepwdview.GesturePwdView;

/**
 * Two-step setup: the first gesture of at least 4 dots is held, the second must match it before it
 * is saved.
 */
public class GestureSetActivity extends BasePortalActivity {

    private TextView tipsView;
    private String firstGesture;
    private GesturePwdView gesturePwdView;
    private Animation shakeAnimation;

    /**
     * Static so startWithMode can pass it in before the activity exists; 1 means modify, anything
     * else means first-time set.
     */
    private static int mode = 0;

    public static void start(Context context) {
        startWithMode(context, 0);
    }

    private static void startWithMode(Context context, int mode) {
        if (context == null) {
            return;
        }
        GestureSetActivity.mode = mode;
        Intent intent = new Intent(context, GestureSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_gesture;
    }

    private void handleGesture(String gesture) {
        if (TextUtils.isEmpty(firstGesture)) {
            // Gestures under 4 dots are rejected without being kept, so the user stays on the
            // first step.
            if (gesture.length() < 4) {
                gesturePwdView.setMode(1);
                showTip(R.string.hi_portal_kAtLeastFourDots);
                tipsView.startAnimation(shakeAnimation);
                tipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTip(R.string.hi_portal_kSetGesturePwd);
                        gesturePwdView.setMode(0);
                    }
                }, 1000);
                return;
            }
            firstGesture = gesture;
            showTip(R.string.hi_portal_kSetAgainToConfirm);
            tipsView.startAnimation(shakeAnimation);
            tipsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTip(R.string.hi_portal_kSetGesturePwd);
                    gesturePwdView.setMode(0);
                }
            }, 1000);
        } else {
            if (firstGesture.equals(gesture)) {
                gesturePwdView.setMode(0);
                PortalPrefs.getInstance().setGesturePwd(gesture);
                finish();
            } else {
                gesturePwdView.setMode(1);
                // A mismatch drops the first gesture, so the user must draw both again.
                firstGesture = null;
                showTip(R.string.hi_portal_kPwdErrorTryAgain);
                tipsView.startAnimation(shakeAnimation);
                tipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTip(R.string.hi_portal_kSetGesturePwd);
                        gesturePwdView.setMode(0);
                    }
                }, 1000);
            }
        }
    }

    private void initViews() {
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitle(mode == 1 ? R.string.hi_portal_kModifyGesturePwd : R.string.hi_portal_kSetGesturePwd);
        setLeftVisible(true);
    }

    /**
     * Only the two error messages are shown in red; every other tip uses the normal text colour.
     */
    private void showTip(int resId) {
        boolean redTip = resId == R.string.hi_portal_kPwdErrorTryAgain || resId == R.string
                .hi_portal_kAtLeastFourDots;
        tipsView.setTextColor(redTip ? Color.RED : Color.parseColor("#2e2e2e"));
        tipsView.setText(resId);
    }

    public static void startForModify(Context context) {
        startWithMode(context, 1);
    }

    private void initTipsView() {
        tipsView = ((TextView) findViewById(R.id.hi_portal_gesture_tips));
        shakeAnimation = AnimationUtils.loadAnimation(tipsView.getContext(), R.anim
                .hi_portal_anim_shake_horizontal);
        showTip(R.string.hi_portal_kSetGesturePwd);
        findViewById(R.id.hi_portal_gesture_user).setVisibility(View.INVISIBLE);
    }

    private void initGestureView() {
        gesturePwdView = (GesturePwdView) findViewById(R.id.hi_portal_gesture_view);
        gesturePwdView.setCallBack(new GesturePwdView.GestureStateListener() {
            @Override
            public void onGestureStart() {

            }

            @Override
            public void onGestureComplete(String password) {
                handleGesture(password);
            }
        });
        boolean showPath = PortalPrefs.getInstance().isGesturePathSwitcher();
        gesturePwdView.setShowPath(showPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTipsView();
        initGestureView();
    }

    @Override
    protected void onDestroy() {
        tipsView.clearAnimation();
        super.onDestroy();
    }
}
