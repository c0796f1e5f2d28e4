package hik.business.os.alarmlog.common;

import com.google.gson.Gson;

import hik.business.os.HikcentralMobile.core.util.GsonUtils;
import hik.business.os.alarmlog.common.business.webview.entity.JSLanguage;
import hik.business.os.alarmlog.common.business.webview.entity.JSLicense;
import hik.business.os.alarmlog.common.business.webview.entity.JSSessionInfo;
import hik.business.os.alarmlog.common.business.webview.entity.JSSiteId;
import hik.common.os.hcmbasebusiness.domain.OSBFactory;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.xcfoundation.XCError;

import java.util.Locale;

/**
 * Builds the JSON strings that AlarmWebViewCBImpl sends back to the page.
 */
public class AlarmLogServer extends OSBServer {

    public static String getLanguage() {
        JSLanguage jsLanguage = new JSLanguage();
        // For example "en" is sent as-is, but Chinese becomes "zh_CN" or "zh_TW", taking the
        // country from the default locale.
        String language = Locale.getDefault().getLanguage();
        // Chinese needs the country part to tell the variants apart
        if (language.equals(new Locale("zh").getLanguage())) {
            language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        }
        jsLanguage.language = language;
        return GsonUtils.getGson().toJson(jsLanguage);
    }

    public static String getLicense() {
        OSBLicenseDetails osbLicenseDetails = getLicenseDetails();
        JSLicense jsLicense = new JSLicense();
        jsLicense.ACSSupport = osbLicenseDetails.isAcsSupport();
        jsLicense.CarCheckUnitSupport = osbLicenseDetails.isCarCheckUnitSupport();
        // GIS, live view and playback are always reported as supported; only ACS, car check unit
        // and RSM come from the license.
        jsLicense.GISSupport = true;
        jsLicense.RsmSupport = osbLicenseDetails.isRsmSupport();
        jsLicense.LiveviewSupport = true;
        jsLicense.PlaybackSupport = true;
        return GsonUtils.getGson().toJson(jsLicense);
    }

    public static String getSessionInfo(String params) {
        // Rewrites every "ID" in the raw JSON to "id", so a key like "siteID" matches the field
        // siteid. This also changes any "ID" inside values.
        params = params.replace("ID", "id");
        Gson gson = GsonUtils.getGson();
        JSSiteId jsSiteId = gson.fromJson(params, JSSiteId.class);
        OSBSiteEntity osbSiteEntity = OSBFactory.createSiteEntity(String.valueOf(jsSiteId.siteid));
        OSBSessionInfo osbSessionInfo = null;
        // A remote session is requested only when siteid is non-zero and that site is remote; every other
        // case uses the login user's own session.
        if (jsSiteId.siteid != 0 && osbSiteEntity.isRemoteSite()) {
            XCError error = new XCError();
            // The error value is not read, so a failed request shows up only as a null session.
            osbSessionInfo = getLoginUser().requestRemoteSiteSessionInfo(osbSiteEntity, error);
        } else {
            osbSessionInfo = getLoginUser().getSessionInfo();
        }
        JSSessionInfo jsSessionInfo = new JSSessionInfo();
        // With no session, the JSON carries the empty JSSessionInfo, without session or token
        // values.
        if (osbSessionInfo != null) {
            jsSessionInfo.session = osbSessionInfo.getSessionID();
            jsSessionInfo.token = osbSessionInfo.getToken();
        }
        return gson.toJson(jsSessionInfo);
    }
}
