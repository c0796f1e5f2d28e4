package hik.business.os.alarmlog.common.alarmpush;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.alarmlog.common.R;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * 接收推送报警并转交给应用
 */
public class AlarmActivity extends BaseActivity {

    /**
     * 推送报警传递的值
     */
    public static final String PUSH_MESSAGE = "PushMessage";
    private static final String TAG = "AlarmActivity";

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_activity_alarm;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Records the launch as coming from an alarm, then stores any pushed message in the shared
     * manager before checking the login state. The activity always finishes itself, so it never
     * stays on the back stack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlurryLogger.logEvent(FlurryAnalysisEnum.APP_APPSTART_FROMALARM);
        PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra(PUSH_MESSAGE);
        if (pushMessage != null) {
            AlarmPushManager.getInstance().setPushMessage(pushMessage);
        }
        // With no logged-in user, the launcher activity is started with CLEAR_TOP. The stored push
        // message waits in AlarmPushManager until the flow after login reads it.
        if (null == OSBServer.getLoginUser()) {
            AlarmPushManager.getInstance().setPushMessage(pushMessage);
            Intent  intent = getPackageManager()
                    .getLaunchIntentForPackage(AlarmActivity.this.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // 未登录时点击推送报警信息，首先打开应用启动页面
        }
        finish();
    }
}
