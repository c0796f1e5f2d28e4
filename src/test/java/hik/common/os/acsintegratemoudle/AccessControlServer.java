/*
 * Logs in on the access-control server through the login screen. main resets the portal first.
 * logIn keeps the current server data, so a test can edit that data and then call logIn.
 */
package hik.common.os.acsintegratemoudle;

import static hik.business.hi.portal.PortalTestSupport.next;

import android.app.Activity;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;

/**
 * Starts the app and logs in on the stand-in's access-control server (type 3, at 127.0.0.1:8443)
 * through the login screen, as a user does.
 */
final class AccessControlServer {

    private AccessControlServer() {
    }

    static MainActivity main() throws Exception {
        PortalTestSupport.reset();
        return logIn();
    }

    /** Logs in on the server as the test has set it; the main page as it opens. */
    static MainActivity logIn() throws Exception {
        PortalTestSupport.returningUser();
        Activity login = PortalTestSupport.loginScreen("127.0.0.1", "8443", true, "admin", "Abc12345");
        PortalTestSupport.loginButton(login).performClick();
        // The cast assumes that the login button opens MainActivity.
        return (MainActivity) next(login);
    }
}
