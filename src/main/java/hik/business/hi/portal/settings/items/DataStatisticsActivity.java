package hik.business.hi.portal.settings.items;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;

/**
 * Title bar plus a statistics fragment sized for PAD or phone by the configured device idiom.
 */
public class DataStatisticsActivity extends BasePortalActivity {
    private void initViews() {
        setTitle(R.string.hi_portal_kTrafficStatistics);
        int background = ThemeConfig.getInstance().getTitleBackground();
        // -1 means no theme colour, so the default title background is kept.
        if (background != -1) setTitleBackground(background);
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Begins a transaction that adds StatisticsFragment into the container and commits it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            PortalConfig config = PortalConfig.getInstance();
            transaction.add(R.id.container, StatisticsFragment.newInstance(config
                    .getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD));
            transaction.commit();
        }
    }
}
