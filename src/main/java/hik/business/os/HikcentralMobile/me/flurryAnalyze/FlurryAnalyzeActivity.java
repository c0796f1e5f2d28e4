package hik.business.os.HikcentralMobile.me.flurryAnalyze;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.flurry.FlurryEventCounter;
import hik.common.os.hikcentral.widget.AlphaImageButton;

/**
 * Lists each function module with its total event count; tapping a row opens that module's
 * per-event counts.
 */
public class FlurryAnalyzeActivity extends BaseActivity implements View.OnClickListener {
    private Button resetButton;
    private RecyclerView functionModuleList;
    private AlphaImageButton backButton;
    private TextView titleText;
    private FlurryModuleAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_flurry_analyze;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText(getString(R.string.os_hcm_flurry_analyze));

        functionModuleList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, after initView has bound the list, and onResume relies on
        // it already existing.
        adapter = new FlurryModuleAdapter(this, FlurryEventCounter.getInstance().getModules());
        functionModuleList.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        resetButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        resetButton = (Button) findViewById(R.id.reset_btn);
        functionModuleList = (RecyclerView) findViewById(R.id.function_module);
        backButton = (AlphaImageButton) findViewById(R.id.title_back_btn);
        titleText = (TextView) findViewById(R.id.title_name_tv);
    }

    @Override
    public void onClick(View v) {
        if (v == resetButton) {
            // Clears counts for every module and then reloads the list so all totals show the new
            // values.
            FlurryEventCounter.getInstance().resetAllCounts();
            adapter.setModules(FlurryEventCounter.getInstance().getModules());
        } else if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so counts reset on the single-module screen show up here.
        adapter.setModules(FlurryEventCounter.getInstance().getModules());
    }
}
