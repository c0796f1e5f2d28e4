/*
 * Stand-in for the native auth layer (OSAUPortalService) talking to the server: it logs in
 * against the accounts of stubs/data/server.json through {@link StandInServer}, counts wrong
 * passwords up to the lock threshold, makes and checks verification codes (a PNG of the code's
 * characters, Base64 as the native layer hands it over), issues and accepts auto-login tickets,
 * applies the password rules to a change, and answers with the error codes of the server's
 * protocol module. Its state lives in the "auth" section of the data.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.authbusiness.ILoginInvalidDelegate;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

@Implements(OSAUPortalService.class)
public class ShadowOSAUPortalService {

    public static final String MODULE = "HCProtocolModule";
    public static final String AUTH_MODULE = "HCMAuthBusinessModule";

    private static ILoginInvalidDelegate loginInvalidDelegate;
    private static final SecureRandom random = new SecureRandom();

    @Resetter
    public static void reset() {
        loginInvalidDelegate = null;
    }

    private static JsonObject auth() {
        return StandInServer.get().data().getAsJsonObject("auth");
    }

    /**
     * @return the record of the account with this user name, or null
     */
    static JsonObject account(String user) {
        for (JsonElement element : StandInServer.get().data().getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("user").getAsString().equals(user)) {
                return account;
            }
        }
        return null;
    }

    private static int intOf(JsonObject object, String name, int otherwise) {
        return object.has(name) ? object.get(name).getAsInt() : otherwise;
    }

    private static String stringOf(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static boolean fail(XCError err, int code, String des) {
        if (err != null) {
            err.setErrorCode(code);
            err.setErrorModule(MODULE);
            err.setErrorDes(des);
        }
        return false;
    }

    /**
     * @return the user of the session, or null when no one is logged in
     */
    public static String sessionUser() {
        return stringOf(auth(), "session");
    }

    /**
     * @return the user the app is logged in as (kept by the native layer until logout), or null
     */
    public static String loginUser() {
        return stringOf(auth(), "lastUser");
    }

    /**
     * The server drops the session without notice (it timed out while the app was away).
     */
    public static void expireSession() {
        auth().remove("session");
    }

    /**
     * The server ends the session (another login, an administrator): the native layer tells the
     * delegate the portal registered.
     */
    public static void endSession() {
        auth().remove("session");
        if (loginInvalidDelegate != null) {
            loginInvalidDelegate.onLoginInvalid(new XCError(293, MODULE, "session kicked off"));
        }
    }

    @Implementation
    protected static boolean login(String address, int port, boolean https, String userName, String password,
                                   String mac, String clientType, String verifyCode, int isDomain, int loginType,
                                   boolean remember, XCError err) {
        if (!StandInServer.get().answers(address, port, err)) {
            return false;
        }
        JsonObject data = StandInServer.get().data();
        if (data.has("https") && data.get("https").getAsBoolean() != https) {
            return fail(err, https ? 1015 : 1016, https ? "use http" : "use https");
        }
        JsonObject account = account(userName);
        if (account == null || (isDomain == 1) != userName.contains("\\")) {
            return fail(err, 201, "user does not exist");
        }
        String state = stringOf(account, "state");
        if ("frozen".equals(state)) {
            return fail(err, 206, "account frozen");
        }
        JsonObject auth = auth();
        int threshold = intOf(auth, "lockThreshold", 0);
        int tries = intOf(account, "failedTries", 0);
        if (threshold > 0 && tries >= threshold) {
            return fail(err, 262, "locked");
        }
        if (loginType == 1) {
            if (password == null || !password.equals(stringOf(account, "ticket"))) {
                return fail(err, 225, "ticket refused");
            }
        } else {
            String expected = stringOf(account, "verifyCode");
            if (account.has("atRisk")) {
                if (verifyCode == null || verifyCode.isEmpty() || expected == null) {
                    return fail(err, 210, "account at risk: verification code needed");
                }
                // a code is good for one try
                account.remove("verifyCode");
                if (!expected.equalsIgnoreCase(verifyCode)) {
                    return fail(err, 211, "wrong verification code");
                }
            }
            if (!account.get("password").getAsString().equals(password)) {
                tries++;
                account.addProperty("failedTries", tries);
                auth.addProperty("retryCount", threshold > 0 ? threshold - tries : 0);
                account.addProperty("atRisk", true);
                return threshold > 0 && tries >= threshold ? fail(err, 262, "locked") : fail(err, 214, "wrong password");
            }
            account.addProperty("failedTries", 0);
            account.remove("atRisk");
            if (account.has("mustChange")) {
                auth.addProperty("changeUser", userName);
                return fail(err, account.get("mustChange").getAsInt(), "password must be changed");
            }
        }
        auth.addProperty("session", userName);
        auth.addProperty("sessionId", UUID.randomUUID().toString());
        auth.addProperty("lastUser", userName);
        auth.remove("changeUser");
        account.addProperty("ticket", UUID.randomUUID().toString());
        return true;
    }

    @Implementation
    protected static int getRetryCount() {
        return intOf(auth(), "retryCount", 0);
    }

    @Implementation
    protected static byte[] requestVerifyCode(String userName, String mac, XCError err) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < intOf(auth(), "verifyCodeLength", 4); i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        JsonObject account = account(userName);
        if (account != null) {
            account.addProperty("verifyCode", code.toString());
        }
        Bitmap bitmap = Bitmap.createBitmap(120, 44, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(30f);
        canvas.drawText(code.toString(), 14f, 33f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * @return the verification code the stand-in holds for the user, as a user would read it off
     * the image
     */
    public static String verifyCode(String userName) {
        return stringOf(account(userName), "verifyCode");
    }

    @Implementation
    protected static String getCertificate() {
        String user = sessionUser();
        JsonObject account = user == null ? null : account(user);
        return account == null ? null : stringOf(account, "ticket");
    }

    @Implementation
    protected static boolean changePassword(String oldPassword, String newPassword, XCError err) {
        JsonObject auth = auth();
        String user = sessionUser() != null ? sessionUser() : stringOf(auth, "changeUser");
        JsonObject account = user == null ? null : account(user);
        if (account == null) {
            return fail(err, 200, "session invalid");
        }
        if (!account.get("password").getAsString().equals(oldPassword)) {
            return fail(err, 258, "old password wrong");
        }
        if (!meetsRules(newPassword)) {
            return fail(err, 265, "password not strong enough");
        }
        account.addProperty("password", newPassword);
        account.remove("mustChange");
        return true;
    }

    @Implementation
    protected static void logout() {
        auth().remove("session");
        auth().remove("lastUser");
    }

    /**
     * @return whether every character may stand in a password: printable ASCII without spaces
     * (the form checks each typed character with it)
     */
    @Implementation
    protected static boolean isPasswordValid(String password) {
        for (char c : password.toCharArray()) {
            if (c < 0x21 || c > 0x7e) {
                return false;
            }
        }
        return true;
    }

    /**
     * The rules of the server: allowed characters, length within the limits and, per strength
     * level, the kinds of characters (digits, lower case, upper case, others) a password mixes:
     * level 1 two kinds, level 2 three kinds, level 3 all four.
     */
    private static boolean meetsRules(String password) {
        if (password == null || !isPasswordValid(password) || password.length() < getMinPassWordLength()
                || password.length() > getMaxPassWordLength()) {
            return false;
        }
        boolean digit = false, lower = false, upper = false, other = false;
        for (char c : password.toCharArray()) {
            digit |= Character.isDigit(c);
            lower |= Character.isLowerCase(c);
            upper |= Character.isUpperCase(c);
            other |= !Character.isLetterOrDigit(c);
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        return kinds >= Math.min(getPasswordStrength(), 3) + 1;
    }

    @Implementation
    protected static int getMinPassWordLength() {
        return intOf(auth(), "minPasswordLength", 0);
    }

    @Implementation
    protected static int getMaxPassWordLength() {
        return intOf(auth(), "maxPasswordLength", Integer.MAX_VALUE);
    }

    @Implementation
    protected static int getPasswordStrength() {
        return intOf(auth(), "passwordStrength", 0);
    }

    @Implementation
    protected static String getServerInfo() {
        return StandInServer.get().data().getAsJsonObject("server").get("productName").getAsString();
    }

    @Implementation
    protected static boolean keepAlive(XCError err) {
        if (sessionUser() == null) {
            return fail(err, 200, "session invalid");
        }
        return true;
    }

    /**
     * Logs in again the user of the last session with its ticket.
     */
    @Implementation
    protected static boolean reLogin(XCError err) {
        String user = stringOf(auth(), "lastUser");
        if (user == null || account(user) == null || stringOf(account(user), "ticket") == null) {
            if (err != null) {
                err.setErrorCode(1);
                err.setErrorModule(AUTH_MODULE);
            }
            return false;
        }
        auth().addProperty("session", user);
        return true;
    }

    /**
     * @return the devices registered for pushes, by MAC address: token, client type, platform and
     * user of each (the "pushDevices" section)
     */
    public static JsonObject pushDevices() {
        JsonObject data = StandInServer.get().data();
        if (!data.has("pushDevices")) {
            data.add("pushDevices", new JsonObject());
        }
        return data.getAsJsonObject("pushDevices");
    }

    @Implementation
    protected static boolean registerPush(String token, String clientType, String mac, int platform, XCError err) {
        if (sessionUser() == null) {
            return fail(err, 200, "session invalid");
        }
        if (token == null || token.isEmpty()) {
            return fail(err, 2, "parameter error");
        }
        JsonObject device = new JsonObject();
        device.addProperty("token", token);
        device.addProperty("clientType", clientType);
        device.addProperty("platform", platform);
        device.addProperty("user", sessionUser());
        pushDevices().add(mac, device);
        return true;
    }

    /**
     * Removes the device's registration; a device that is not registered is refused.
     */
    @Implementation
    protected static boolean unregisterPush(String mac, XCError err) {
        if (sessionUser() == null) {
            return fail(err, 200, "session invalid");
        }
        return pushDevices().remove(mac) != null || fail(err, 2, "device not registered");
    }

    @Implementation
    protected static void setLoginInvalidDelegate(ILoginInvalidDelegate delegate) {
        loginInvalidDelegate = delegate;
    }
}
