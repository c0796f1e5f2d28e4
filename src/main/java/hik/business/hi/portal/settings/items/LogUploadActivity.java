package hik.business.hi.portal.settings.items;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.altelor.GLog;
import com.altelor.send.ErrorDesc;
import com.altelor.send.SendLogCallback;
import com.altelor.send.UploadServer;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.widget.switcher.ShSwitchButton;
import hik.common.hi.core.function.config.HiConfig;

/**
 * Turns log writing on or off and offers an upload action that is only visible while it is on.
 */
public class LogUploadActivity extends BasePortalActivity {
    /**
     * The log server's upload address is read from this setting when it is set.
     */
    public static final String KEY_LOG_SERVER_URL = "/hi/logServerUrl";
    private Toast toast;
    private int uploadedCount = 0;
    private int failedCount = 0;
    private String firstError;
    private TextView uploadActionView;

    private void initViews() {
        setTitle(R.string.hi_portal_kLogUpload);
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSwitch() {
        final ShSwitchButton switchBtn = (ShSwitchButton) findViewById(R.id
                .hi_portal_upload_log_switcher);
        switchBtn.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton shSwitchButton, boolean opened) {
                // Sets the switch to the value it already reports before the pref and action
                // visibility follow it.
                switchBtn.setChecked(opened);
                PortalPrefs.getInstance().setLogSwitcher(opened);
                GLog.setWriteFile(opened);
                GLog.i("LogUploadActivity", "log switcher " + opened);
                uploadActionView.setVisibility(opened ? View.VISIBLE : View.GONE);
            }
        });
        boolean checked = PortalPrefs.getInstance().isLogSwitcher();
        switchBtn.setChecked(checked);
        uploadActionView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private void initUploadAction() {
        uploadActionView = (TextView) findViewById(R.id
                .hi_portal_upload_log_action);
        uploadActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The logs go first; the crash files follow once the logs are done.
                        resetCounters();
                        upload(true);
                    }
                }).start();
            }
        });
    }

    private void resetCounters() {
        uploadedCount = 0;
        failedCount = 0;
    }

    /**
     * Sends the log files (isLog) or the crash files to the log server set in
     * {@link #KEY_LOG_SERVER_URL}; after the crash files the result is shown.
     */
    private void upload(boolean isLog) {
        UploadServer uploadServer = new UploadServer(getApplicationContext());
        String url = HiConfig.getInstance().getCustomInfo(KEY_LOG_SERVER_URL);
        uploadServer.uploadAppLog(url, new SendLogCallback() {
            @Override
            public void sendLogSuccess(boolean isLog) {
                uploadedCount++;
                onUploaded(isLog, ErrorDesc.upload_success_desc);
            }

            @Override
            public void sendLogFail(int error, String msg, boolean isLog) {
                if (failedCount++ == 0) {
                    firstError = msg;
                }
                onUploaded(isLog, firstError);
            }
        }, GLog.getLogPath(), isLog);
    }

    private void onUploaded(boolean isLog, final String msg) {
        if (isLog) {
            upload(false);
            return;
        }
        // Sent when any of the two folders got through; else the first error is shown.
        final String result = uploadedCount > 0 ? ErrorDesc.upload_success_desc : msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(LogUploadActivity.this, result, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_upload_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initSwitch uses uploadActionView, so the action view must be found first.
        initUploadAction();
        initSwitch();
    }

    @Override
    protected void onStop() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        super.onStop();
    }
}
