package hik.business.os.HikcentralMobile.upgrade.step;

import android.content.SharedPreferences;

import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.model.control.PlateInfo;
import hik.business.os.HikcentralMobile.core.version.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新保存并清空本地保存的平台信息列表
 *
 */
public class ConfigResetStep extends VersionInfo {

    private SharedPreferences preferences;

    public ConfigResetStep(SharedPreferences preferences) {
        this.preferences = preferences;
        this.version = "1.1.000";
        this.link = "1.2.100";
    }

    @Override
    protected void onMatched() {
        List<PlateInfo> platList = LocalConfigBusiness.getInstance().getControlInfos();
        // Saving the list again only happens on version 1.1.000.
        if (platList != null && "1.1.000"
                .equals(LocalConfigBusiness.getInstance().getCurrentVersion())) {
            LocalConfigBusiness.getInstance().setControlInfos(platList);
        }
        // The list is always emptied afterwards, whatever the version check found.
        LocalConfigBusiness.getInstance().setControlInfos(new ArrayList<>());
    }
}
