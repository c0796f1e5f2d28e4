package hik.business.os.HikcentralMobile.upgrade.step;

import android.content.SharedPreferences;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.model.control.PlateInfo;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.version.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Portal登录信息
 *
 */
public class PortalMigrationStep extends VersionInfo {
  private SharedPreferences preferences;

  public PortalMigrationStep(SharedPreferences preferences) {
    this.preferences = preferences;
    this.version = "1.2.100";
    this.link = "1.2.200";
  }

  /**
   * Adds each platform as "displayRemark:title" unless that entry or its remark is already saved.
   */
  private void updatePortalLoginList(List<PlateInfo> platList) {

    List<String> serverLoginInfoList = PortalPrefs.getInstance().getServerLoginInfo();

    if (!platList.isEmpty()) {
      for (PlateInfo plate : platList) {
        if (!serverLoginInfoList.contains(plate.getDisplayRemark() + ":" + plate.getTitle())
            && !serverLoginInfoList.contains(plate.getRemark())) {
          serverLoginInfoList.add(plate.getDisplayRemark() + ":" + plate.getTitle());
        }
      }
    }
    PortalPrefs.getInstance().setServerLoginInfo(serverLoginInfoList);
  }

  private void savePortalLoginInfo(List<PlateInfo> platList) {
    // Groups login entries by address; an address or remark seen before gets no new map entry.
    Map<String, List<LoginInfo>> mapSaverToUserLoginInfo = new HashMap<>();
    if (platList != null && platList.size() > 0) {
      for (PlateInfo plate : platList) {
        String displayAddress = plate.getDisplayRemark() + ":" + plate.getTitle();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setServerUrl(displayAddress);
        loginInfo.setHttps(plate.isEnabled());
        loginInfo.setRememberPassword(plate.isActive());
        loginInfo.setUserName(plate.getName());
        loginInfo.setTicket(plate.getRemark());
        // A new list is made for each plate but is only stored when the address is new.
        List<LoginInfo> loginInfos = new ArrayList<>();
        if (!mapSaverToUserLoginInfo.keySet().contains(displayAddress)
            && !mapSaverToUserLoginInfo.keySet().contains(plate.getRemark())) {
          loginInfos.add(loginInfo);
          mapSaverToUserLoginInfo.put(displayAddress, loginInfos);
        } else if (mapSaverToUserLoginInfo.get(displayAddress) != null
            && !mapSaverToUserLoginInfo.get(displayAddress).contains(loginInfo)) {
          mapSaverToUserLoginInfo.get(displayAddress).add(loginInfo);
        }
      }
    }
    PortalPrefs.getInstance().setServerToUserLoginInfo(mapSaverToUserLoginInfo);
  }

  @Override
  protected void onMatched() {
    List<PlateInfo> platList = LocalConfigBusiness.getInstance().getControlInfos();
    LogUtil.info("CustomLog", "V1.2.000数据：" + platList);
    if (!platList.isEmpty() && "1.2.2.0".equals(
        LocalConfigBusiness.getInstance().getCurrentVersion())) {
      updatePortalLoginList(platList);
      savePortalLoginInfo(platList);
    }
  }
}
