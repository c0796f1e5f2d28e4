/*
 * Stand-in for the native OSBServer: what the server logged into says about itself (type,
 * software, protocol version, licence details) and the user of the session, from the "server"
 * section of stubs/data/server.json.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

@Implements(OSBServer.class)
public class ShadowOSBServer {

    private static JsonObject server() {
        return StandInServer.get().data().getAsJsonObject("server");
    }

    // ---- login: server info, licence, login user ----

    @Implementation
    protected static int getServerType() {
        return server().get("type").getAsInt();
    }

    @Implementation
    protected static int getSoftwareType() {
        return server().get("softwareType").getAsInt();
    }

    @Implementation
    protected static String getProtocolVersion() {
        return server().get("protocolVersion").getAsString();
    }

    @Implementation
    protected static String getHostAddress() {
        return StandInServer.get().data().get("address").getAsString();
    }

    @Implementation
    protected static int getHostPort() {
        return StandInServer.get().data().get("port").getAsInt();
    }

    /**
     * The licence as the server grants it: the native layer fills the details' fields, one
     * boolean per licensed function named in the data ("monitor" -> mIsMonitorSupport).
     */
    @Implementation
    protected static OSBLicenseDetails getLicenseDetails() {
        OSBLicenseDetails details = new OSBModelFactory().createOSBLicenseDetails();
        JsonObject license = server().getAsJsonObject("license");
        for (String name : license.keySet()) {
            try {
                Field field = OSBLicenseDetails.class.getDeclaredField(
                        "mIs" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Support");
                field.setAccessible(true);
                field.setBoolean(details, license.get(name).getAsBoolean());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no licence field for " + name, e);
            }
        }
        return details;
    }

    /**
     * @return the user the app logged in as, or null before a login and after logout
     */
    @Implementation
    protected static OSBUserEntity getLoginUser() {
        String user = ShadowOSAUPortalService.loginUser();
        return user == null ? null : StandInServer.get().entity("user:" + user,
                ShadowOSAUPortalService.account(user), () -> (OSBUserEntity) BaseData.bridge().createOSBUserEntity());
    }

    // ---- base business: server getters ----

    /**
     * The third-party system counts as active when the server holds third-party resources.
     */
    @Implementation
    protected static boolean getThirdPartyEnable() {
        for (JsonObject site : BaseData.objects(BaseData.section("sites"))) {
            for (JsonObject area : BaseData.areasOf(site)) {
                if (!BaseData.resourcesOf(area, new int[]{6}).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}
