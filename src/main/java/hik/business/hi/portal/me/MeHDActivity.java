package hik.business.hi.portal.me;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.event.AccountChangeNotifier;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.config.analysis.ConfigObserver;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.media.view.ToolbarView;
import hik.business.hi.portal.settings.account.contract.AccountChangeListener;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.widget.toast.ToastUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Tablet "Me" screen: a menu on the left opens its content in the right container.
 */
public class MeHDActivity extends BasePortalActivity implements ConfigObserver ,MeTopContainerHost,
        ToolbarView, AccountChangeListener,Observer{

    private MeHDFragment menuFragment = null;
    private FrameLayout topLeftContainer = null;
    private FrameLayout topRightContainer = null;


    private void initTitle() {
        setTitle(R.string.hi_portal_kMy);

        int titleBgResId = ThemeConfig.getInstance().getTitleBackground();

        // -1 means no title background is set in the theme.
        if (titleBgResId != -1 && titleLayout != null) {
            setTitleBackground(titleBgResId);
        }


        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void registerAccountObserver(){
        AccountChangeNotifier.getInstance().addObserver(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_me_hd;
    }

    @Override
    public void onAccountChanged(LoginInfo loginInfo) {
        // Assumes onCreate has already built menuFragment.
        menuFragment.updateLoginInfo(loginInfo);
    }

    @Override
    public int getTopRightContainerId() {
        // Returns the id of the right top container, which is where detail content is shown.
        return R.id.top_right_container;
    }

    @Override
    public void showSelectedCount(int count) {

    }

    @Override
    public void showTopContainers() {
        topLeftContainer.setVisibility(View.VISIBLE);
        topRightContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean isTopRightVisible() {
        return topRightContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showNormalToolbar() {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void enableToolbar() {

    }

    @Override
    public void disableToolbar() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.error("123","onConfigurationChanged" +newConfig.orientation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        menuFragment = MeHDFragment.newInstance(R.id.me_right_container);
        topLeftContainer = (FrameLayout) findViewById(R.id.top_left_container);
        topRightContainer = (FrameLayout) findViewById(R.id.top_right_container);
        // Registers this activity as the login hook, so it must stay alive while that hook is in
        // use.
        PortalConfig.getInstance().setLoginHook(this);


        // Tapping the left top area hides both top areas and removes whatever fragment is in the
        // right one.
        topLeftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topRightContainer.setVisibility(View.GONE);
                topLeftContainer.setVisibility(View.GONE);

                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.top_right_container);
                if (fragment == null) {
                    return;
                }
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        });

        // The menu goes into the left container; its items then open their content in
        // me_right_container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.me_left_container, menuFragment);
        transaction.commit();
        registerAccountObserver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so the shared notifier does not keep a reference to a destroyed
        // activity.
        AccountChangeNotifier.getInstance().deleteObserver(this);
        ToastUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AccountChangeNotifier) {
            // Assumes every notice from AccountChangeNotifier carries a non-null String.
            String action = (String) arg;
            // An account switch closes this screen.
            if (action.equals("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION")) {
                finish();
            }
            LogUtil.error("MeHDActivity", "MeHDActivity 当前接收到账户切换的广播");
        }
    }
}
