package hik.business.hi.portal.settings.items;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.widget.switcher.ShSwitchButton;

/**
 * Turns log upload on or off and offers an upload action that is only visible while it is on.
 */
public class LogUploadActivity extends BasePortalActivity {
    private Toast toast;
    private int uploadedCount = 0;
    private int failedCount = 0;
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
                        // Runs on a new thread and only zeroes the counters.
                        resetCounters();
                    }
                }).start();
            }
        });
    }

    private void resetCounters() {
        uploadedCount = 0;
        failedCount = 0;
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
