package hik.business.hi.portal.me;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.ThemeConfig;
import hik.common.hi.framework.manager.HiMenuManager;

/**
 * Phone screen that shows the fragment for the menu key passed in the intent.
 */
public class MePhoneActivity extends BasePortalActivity {

    private Fragment menuFragment = null;
    private String menuKey = "";
    private RelativeLayout titleLayout2 = null;
    private FrameLayout customTitle = null;


    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_me_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getIntent() != null) {
            // The key stays null when the extra is missing.
            menuKey = getIntent().getStringExtra("menu_key");
        }

        titleLayout2 = (RelativeLayout) findViewById(R.id.hi_portal_me_title_layout);
        customTitle = (FrameLayout) findViewById(R.id.hi_portal_custom_title);

        initViews();

        // 加载菜单对应的Fragment
        menuFragment = HiMenuManager.getInstance().getMenuFragment(menuKey);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Assumes the menu manager returns a fragment for the key.
        ft.add(R.id.me_fragment_container, menuFragment);
        ft.commitAllowingStateLoss();
        // Runs the pending add at once, so the fragment exists when onCreate returns.
        getSupportFragmentManager().executePendingTransactions();

    }

    /**
     * 初始化界面
     */
    private void initViews() {

        View view = HiMenuManager.getInstance().getMenuTitle(this, menuKey);

        // Clears earlier views so the custom title is never added twice.
        customTitle.removeAllViews();

       if (view != null) {

           titleLayout2.setVisibility(View.GONE);
           customTitle.setVisibility(View.VISIBLE);
           customTitle.addView(view);

       } else {

           setTitle(R.string.hi_portal_kMy);

           int titleBgResId = ThemeConfig.getInstance().getTitleBackground();

           if (titleBgResId != -1 && titleLayout2 != null) {
               setTitleBackground(titleBgResId);
           }

           setBackAction(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });

           customTitle.setVisibility(View.GONE);
           titleLayout2.setVisibility(View.VISIBLE);
           titleLayout2.findViewById(R.id.hi_portal_title_left_image).setVisibility(View.VISIBLE);
       }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
