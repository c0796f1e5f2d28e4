/*
 * Drives a full login through the portal's login screen under Robolectric and then checks what the
 * module's login listener left behind. The network connection type stored in AppPreferences must
 * come back from OSBAppConfigs as the device access type. The root area, first site and first
 * camera that the base SDK services hand out must be this module's AreaItem, SiteResource and
 * CameraItem. PortalTestSupport keeps state between tests, so setUp resets it and prepares a
 * returning user before each run.
 */
package hik.business.os.HikcentralMobile;

import static hik.business.hi.portal.PortalTestSupport.loginButton;
import static hik.business.hi.portal.PortalTestSupport.loginScreen;
import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainPhoneActivity;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.model.control.AreaItem;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.SiteResource;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteService;
import hik.common.os.xcfoundation.XCError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * After a login on the stand-in server the module has handed its settings to the SDK, and the
 * server's site, areas and cameras reach the app as this module's control objects.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        // The order matters: returningUser is applied to the freshly reset state, and reversing
        // the calls would wipe it.
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
    }

    @Test
    public void loginBringsTheServersResourcesAsControlObjects() throws Exception {
        // This is set before the login so that the listener running on login finds 3 and passes it
        // on; the assertion below reads the same value back from OSBAppConfigs.
        AppPreferences.getInstance().setNetConnectType(3);
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        loginButton(login).performClick();
        // The login only counts as done once the next activity is the main phone page; the checks
        // below need a logged-in user.
        assertTrue(next(login) instanceof MainPhoneActivity);

        // the module's login listener ran
        assertEquals(3, OSBAppConfigs.getDeviceAccessType());

        XCError error = new XCError();
        // The root area comes from the logged-in user, and the first site of page 1 must report an
        // equal root area.
        OSBAreaEntity root = OSBServer.getLoginUser().getRootArea();
        assertTrue(root instanceof AreaItem);
        assertEquals("Headquarters", root.getName());
        // This asks for page 1 with up to 64 entries. The cast throws ClassCastException, failing
        // the test, if the SDK hands back a type other than SiteResource.
        SiteResource site = (SiteResource) OSBSiteService.requestSiteList(1, 64, error).getSiteList().get(0);
        assertEquals(root, site.getRootArea());
        // The type list {0} asks for a single resource type, and the first entry of the result
        // must be a CameraItem.
        assertTrue(OSBLogicalResourceService.requestLogicalResourceList(1, 64, root, new int[]{0}, error)
                .getLogicalResourceList().get(0) instanceof CameraItem);
    }
}
