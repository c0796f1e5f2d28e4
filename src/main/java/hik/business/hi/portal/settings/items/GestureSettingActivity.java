package hik.business.hi.portal.settings.items;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.settings.gesture.GestureCheckActivity;
import hik.business.hi.portal.settings.gesture.GestureSetActivity;
import hik.business.hi.portal.widget.switcher.ShSwitchButton;

/**
 * Settings page that turns the gesture lock on or off, picks whether its path is drawn, and leads
 * to changing it.
 */
public class GestureSettingActivity extends BasePortalActivity {

    private ShSwitchButton gestureSwitch;
    private ShSwitchButton pathSwitch;
    private LinearLayout modifyLayout;
    private LinearLayout pathLayout;

    private void initViews() {
        setTitle(R.string.hi_portal_kGesturePwd);
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_gesture_setting;
    }

    private void initGestureSwitch() {
        gestureSwitch = (ShSwitchButton) findViewById(R.id.hi_portal_settings_gesture_switcher);
        gestureSwitch.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(ShSwitchButton shSwitchButton, boolean isOpened) {
                // Turning off must first pass a gesture check; the stored gesture is cleared only
                // once the check succeeds.
                if (!isOpened) {
                    GestureCheckActivity.setOnVerifiedListener(new GestureCheckActivity
                            .VerifiedListener
                            () {
                        @Override
                        public void onVerified() {
                            PortalPrefs.getInstance().clearGesture();             // 关闭手势密码
                        }
                    });
                    GestureCheckActivity.startForReset(GestureSettingActivity.this);
                } else {
                    String gesturePwd = PortalPrefs.getInstance().getGesturePwd();
                    // Turning on only opens setup when no gesture is stored yet.
                    if (TextUtils.isEmpty(gesturePwd)) {
                        GestureSetActivity.start(GestureSettingActivity.this);               // 设置手势密码
                    }
                }

                // These rows follow the switch at once, even before the check or setup is done;
                // onStart brings them back in line with the stored gesture.
                pathLayout.setVisibility(isOpened ? View.VISIBLE : View.GONE);
                modifyLayout.setVisibility(isOpened ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initPathSwitch() {
        pathLayout = (LinearLayout) findViewById(R.id.hi_portal_settings_gesture_path_layout);
        pathSwitch = (ShSwitchButton) findViewById(R.id.hi_portal_settings_gesture_path_switcher);
        pathSwitch.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton shSwitchButton, boolean b) {
                PortalPrefs.getInstance().setGesturePathSwitcher(b);
            }
        });
    }

    private void initModifyEntry() {
        modifyLayout = (LinearLayout) findViewById(R.id.hi_portal_settings_gesture_modify);
        modifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GestureCheckActivity.setOnVerifiedListener(new GestureCheckActivity
                        .VerifiedListener() {
                    @Override
                    public void onVerified() {
                        GestureSetActivity.startForModify(GestureSettingActivity.this);   // 修改手势密码
                    }
                });
                // The listener is set before the start because GestureCheckActivity reads the
                // static field and clears it in onDestroy.
                GestureCheckActivity.startForReset(GestureSettingActivity.this);        // 验证原手势密码
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initModifyEntry();
        initPathSwitch();
        // The gesture switch listener uses pathLayout and modifyLayout, so those are set up first.
        initGestureSwitch();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The gesture counts as on exactly when a stored gesture exists; rechecked on every return
        // from check or setup.
        boolean isOpened = !TextUtils.isEmpty(
                PortalPrefs.getInstance().getGesturePwd());
        gestureSwitch.setChecked(isOpened);

        modifyLayout.setVisibility(isOpened ? View.VISIBLE : View.GONE);
        pathLayout.setVisibility(isOpened ? View.VISIBLE : View.GONE);

        boolean showPath = PortalPrefs.getInstance().isGesturePathSwitcher();
        pathSwitch.setChecked(showPath);
    }
}
