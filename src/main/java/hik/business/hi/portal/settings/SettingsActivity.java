/*
 * Hosts the settings screen. It sets the title, an optional title color and a back action that
 * finishes the activity, then places a SettingsFragment in the settings container when the
 * activity is first created.
 */
package hik.business.hi.portal.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.ThemeConfig;

public class SettingsActivity extends BasePortalActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was already added, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.setting_container, SettingsFragment.newInstance());
            transaction.commit();
        }
    }

    private void initViews() {
        setTitle(R.string.hi_portal_kSettings);
        int color = ThemeConfig.getInstance().getTitleBackgroundColor();
        // The configured color is applied only when it is not -1 and the inherited titleLayout
        // exists.
        if (color != -1 && titleLayout != null) {
            setTitleBackground(color);
        }
        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override protected void onStop() {
        super.onStop();
    }
}
