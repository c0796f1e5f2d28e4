package hik.business.os.HikcentralMobile.me.flurryAnalyze;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryEventCounter;
import hik.common.os.hikcentral.widget.AlphaImageButton;

/**
 * Shows the events of one function module with their counts. It reuses the same layout as the
 * module list.
 */
public class FlurryAnalyzeSingleModuleActivity extends BaseActivity implements View.OnClickListener {
    private Button resetButton;
    private RecyclerView moduleList;
    private AlphaImageButton backButton;
    private TextView titleText;

    private FlurryAnalysisEnum.FUNCTION_MODULE functionModule;
    private FlurryFunctionAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_flurry_analyze;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The shared layout may hide the reset button by default, so this screen makes it visible.
        resetButton.setVisibility(View.VISIBLE);
        moduleList.setLayoutManager(new LinearLayoutManager(this));
        // The module is handed over through SharedDataStore under this key, put there by
        // FlurryModuleAdapter just before the start. If nothing was stored, the next line fails on
        // null.
        functionModule = (FlurryAnalysisEnum.FUNCTION_MODULE) SharedDataStore.getInstance().get("flurry_function_module");
        titleText.setText(functionModule.getmValue());

        adapter = new FlurryFunctionAdapter(this, FlurryEventCounter.getInstance().getEvents(functionModule), FlurryEventCounter.getInstance().getCounts(functionModule));
        moduleList.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        resetButton = (Button) findViewById(R.id.reset_btn);
        moduleList = (RecyclerView) findViewById(R.id.function_module);
        backButton = (AlphaImageButton) findViewById(R.id.title_back_btn);
        titleText = (TextView) findViewById(R.id.title_name_tv);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == resetButton) {
            // Resets only this module's counts, then refetches both the events and the counts,
            // because the adapter keeps the map it was given.
            FlurryEventCounter.getInstance().resetModuleCounts(functionModule);
            adapter.updateData(FlurryEventCounter.getInstance().getEvents(functionModule), FlurryEventCounter.getInstance().getCounts(functionModule));
        }
    }
}
