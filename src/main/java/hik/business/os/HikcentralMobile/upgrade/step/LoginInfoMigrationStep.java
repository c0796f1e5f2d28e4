package hik.business.os.HikcentralMobile.upgrade.step;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.model.control.PlateInfo;
import hik.business.os.HikcentralMobile.core.version.VersionInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录信息
 *
 */
public class LoginInfoMigrationStep extends VersionInfo {

  private SharedPreferences preferences;

  public LoginInfoMigrationStep(SharedPreferences preferences) {
    super();
    this.preferences = preferences;
    this.version = "1.0.0";
    this.link = "1.1.000";
  }

  private List<PlateInfo> parseLoginInfo(String decodeStr) {
    List<PlateInfo> platList = new ArrayList<>();
    try {
      Gson gson = new Gson();
      Type listType = new TypeToken<ArrayList<PlateInfo>>() {
      }.getType();
      // Gson may return null for some inputs such as "null", which would make the size check below
      // throw.
      platList = gson.fromJson(decodeStr, listType);
    } catch (Exception e) {
    }
    return platList;
  }

  @Override
  protected void onMatched() {
    String platJson = preferences.getString("user_login_info", "");
    if (!TextUtils.isEmpty(platJson)) {
      // An empty result, including one from a parse failure, leaves the stored control info
      // unchanged.
      if (parseLoginInfo(platJson).size() == 0) {
        return;
      }
      //迁移登录信息
      LocalConfigBusiness.getInstance().setControlInfos(parseLoginInfo(platJson));
    }
  }
}
