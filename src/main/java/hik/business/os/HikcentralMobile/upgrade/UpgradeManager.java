package hik.business.os.HikcentralMobile.upgrade;

import android.content.SharedPreferences;

import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.version.VersionChecker;
import hik.business.os.HikcentralMobile.upgrade.step.ConfigResetStep;
import hik.business.os.HikcentralMobile.upgrade.step.LoginInfoMigrationStep;
import hik.business.os.HikcentralMobile.upgrade.step.PortalMigrationStep;
import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * 执行数据版本升级管理器
 *
 */
public class UpgradeManager extends VersionChecker {
    /**
     * Stays null if the constructor throws, so callers of getInstance must allow for null.
     */
    public static VersionChecker instance;
    private SharedPreferences preferences = HiFrameworkApplication.getInstance().getSharedPreferences("sharePreferencesName", 0);

    /**
     * Steps are registered before the version check so the list is complete whenever migration
     * runs.
     */
    private UpgradeManager() {
        this.init();
        this.ensureVersion();
    }

    public static synchronized VersionChecker getInstance() {
        if (instance == null) {
            try {
                instance = new UpgradeManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private void init() {
        registerSteps();
    }

    /**
     * Each step moves data from its version to its link, so this order forms the chain 1.0.0,
     * 1.1.000, 1.2.100, 1.2.200.
     */
    private void registerSteps() {
        // 登录信息
        items.add(new LoginInfoMigrationStep(preferences));
        // 升级数据1.1.000->1.2.100
        items.add(new ConfigResetStep(preferences));
        // 升级数据1.2.100->1.2.200
        items.add(new PortalMigrationStep(preferences));
    }

    private void ensureVersion() {
        String current = currentVersion();
        // A missing or empty data version is treated as 1.0.0, so a first install starts at the
        // beginning of the chain.
        if (current == null || current.length() == 0) {
            onVersionMatched("1.0.0");
        }
    }

    @Override
    protected void onVersionMatched(String version) {
        LocalConfigBusiness.getInstance().setDataVersion(version);
    }

    @Override
    protected String currentVersion() {
        return LocalConfigBusiness.getInstance().getDataVersion();
    }
}
