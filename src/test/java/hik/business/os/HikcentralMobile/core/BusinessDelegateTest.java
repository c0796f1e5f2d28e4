/*
 * Asks the base SDK services directly, with no UI, for the sites, areas and resources in
 * StandInServer's data and checks their classes. Each level feeds the next. The first site's root
 * area is the parent for the area request, and the Lobby and Parking areas scope the resource
 * requests. Every request uses page 1 with up to 64 entries and shares one XCError, whose code is
 * checked once, after the site request.
 */
package hik.business.os.HikcentralMobile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import hik.business.os.HikcentralMobile.core.model.control.AreaItem;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.control.ElevatorItem;
import hik.business.os.HikcentralMobile.core.model.control.RadarResource;
import hik.business.os.HikcentralMobile.core.model.control.SiteResource;
import hik.business.os.HikcentralMobile.core.model.control.ThirdPartyResource;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaService;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteService;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The objects the base SDK hands over for the stand-in server's sites, areas and resources are
 * this module's control classes, made by the model factories that the host delegate hands the
 * SDKs when the app starts (HostApplicationDelegateImpl.initSDK, run before each test).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDelegateTest {

    @Before
    public void setUp() {
        // Resets the server data so that edits made by other tests, such as the cameras added in
        // PagerTest, do not change the counts below.
        StandInServer.reset();
    }

    @Test
    public void siteAreaAndResourcesArriveAsControlObjects() {
        XCError error = new XCError();
        List<OSBSiteEntity> sites = OSBSiteService.requestSiteList(1, 64, error).getSiteList();
        // Error code 0 means the site request succeeded; the later calls reuse the same XCError
        // without checking it.
        assertEquals(0, error.getErrorCode());
        assertEquals(3, sites.size());
        SiteResource site = (SiteResource) sites.get(0);
        assertEquals("Headquarters", site.getName());

        // The root area is cast to AreaItem, so a base SDK type here fails the test.
        AreaItem root = (AreaItem) site.getRootArea();
        List<OSBAreaEntity> areas = OSBAreaService.requestAreaList(1, 64, root, error).getAreaList();
        assertEquals(2, areas.size());
        AreaItem lobby = (AreaItem) areas.get(0);
        assertEquals("Lobby", lobby.getName());
        // This uses assertSame rather than equals: the child must point at the very root object
        // handed out with the site.
        assertSame(root, lobby.getParentArea());

        List<IOSBLogicalResourceEntity> resources = OSBLogicalResourceService
                .requestLogicalResourceList(1, 64, lobby, new int[]{0, 2, 5}, error).getLogicalResourceList();
        // Four cameras, two doors and one elevator in Lobby make 7, so index 4 is the first door
        // and index 6 is the elevator.
        assertEquals(4 + 2 + 1, resources.size());
        assertTrue(resources.get(0) instanceof CameraItem);
        assertTrue(resources.get(4) instanceof Door);
        assertTrue(resources.get(6) instanceof ElevatorItem);

        AreaItem parking = (AreaItem) areas.get(1);
        resources = OSBLogicalResourceService
                .requestLogicalResourceList(1, 64, parking, new int[]{4, 6}, error).getLogicalResourceList();
        assertTrue(resources.get(0) instanceof RadarResource);
        assertTrue(resources.get(2) instanceof ThirdPartyResource);
    }
}
