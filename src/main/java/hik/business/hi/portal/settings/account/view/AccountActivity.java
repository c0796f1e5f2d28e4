package hik.business.hi.portal.settings.account.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.event.AccountChangeNotifier;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.widget.toast.ToastUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Settings screen that lists saved accounts; it observes AccountChangeNotifier so it can close
 * itself once an account switch has been posted.
 */
public class AccountActivity extends BasePortalActivity implements Observer {

    private void initViews() {
        int titleBackground = ThemeConfig.getInstance().getTitleBackground();
        if (titleBackground != -1)
            setTitleBackground(titleBackground);
        setTitle(R.string.hi_portal_kAccounts);
        setBackAction(v -> finish());
        setRightImageAction(R.mipmap.hi_portal_account_add, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                    PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.SETTING_ADDACCOUNT);
                }
                LoginActivity.startWithAddAccount(AccountActivity.this, true);
            }
        });
    }

    private void registerObserver() {
        AccountChangeNotifier.getInstance().addObserver(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_account_activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        registerObserver();
        // The fragment is added only on first creation; a recreated activity keeps the
        // AccountFragment restored by the fragment manager.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.account_container, AccountFragment.getInstance());
            transaction.commit();
        }
    }


    @Override
    protected void onDestroy() {
        // Deregister before destruction; the notifier is a singleton and would otherwise keep this
        // activity reachable and call finish on it later.
        AccountChangeNotifier.getInstance().deleteObserver(this);
        ToastUtils.cancelToast();
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AccountChangeNotifier) {
            String action = (String) arg;
            // Only the switch action closes the screen; other actions are logged and ignored.
            if (action.equals("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION")) {
                finish();
            }
            LogUtil.error("123", "AccountActivity 当前接收到账户切换的广播");
        }
    }
}
