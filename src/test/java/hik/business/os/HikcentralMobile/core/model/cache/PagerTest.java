/*
 * Exercises the pagers that ResourceCache hands out against an enlarged copy of StandInServer's
 * data. After the reset, setUp adds 70 cameras to Lobby and 70 sub-areas under the root, so each
 * list spans more than one page of 64. The tests check page sizes and the full-page flag that
 * tells whether another page may exist. They also check that refresh starts over, that repeated
 * loads do not duplicate entries, and that ResourceCache keeps one pager per area until reset.
 */
package hik.business.os.HikcentralMobile.core.model.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Paging of the area and resource pagers over the stand-in server, and the pagers that
 * ResourceCache keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    /**
     * The Lobby area of the server data is kept here so a test can change its resources after
     * setUp.
     */
    private JsonObject lobby;

    @Before
    public void setUp() {
        // Reset must come first: the edits below are made to the fresh data and are gone at the
        // next reset.
        StandInServer.reset();
        // 70 more cameras in the lobby and 70 more sub-areas under the headquarters
        JsonObject site = StandInServer.get().data().getAsJsonArray("sites").get(0).getAsJsonObject();
        JsonArray areas = site.getAsJsonArray("areas");
        // Index 1 of the site's area array is the Lobby area whose camera list is extended.
        lobby = areas.get(1).getAsJsonObject();
        for (int i = 0; i < 70; i++) {
            JsonObject camera = new JsonObject();
            // Cameras get ids 1000 to 1069 and areas get 1100 to 1169, two separate ranges; names
            // run from 0 to 69, so the last ones are Extra 69 and Room 69.
            camera.addProperty("id", String.valueOf(1000 + i));
            camera.addProperty("name", "Extra " + i);
            lobby.getAsJsonArray("cameras").add(camera);
            JsonObject area = new JsonObject();
            area.addProperty("id", String.valueOf(1100 + i));
            area.addProperty("name", "Room " + i);
            // Every added area names parent 101, and the root's pager counting 72 children shows
            // they sit beside Lobby and Parking.
            area.addProperty("parent", "101");
            areas.add(area);
        }
    }

    /**
     * Refreshes the site pager on each call and takes the first site's root area.
     */
    private OSBAreaEntity root() {
        XCError error = new XCError();
        OSBSiteEntity site = ResourceCache.getInstance().getSitePager2().refresh(error).get(0);
        return site.getRootArea();
    }

    @Test
    public void areaPagerLoadsPagesOf64UntilAPageIsShort() {
        XCError error = new XCError();
        AreaPager pager = ResourceCache.getInstance().getAreaPager(root());
        // A full first page of 64 sets isLastPageFull, meaning another page may exist.
        assertEquals(64, pager.loadFirstPage(error).size());
        assertTrue(pager.isLastPageFull());
        // 2 areas of the data file and 70 added: 8 on the second page
        assertEquals(8, pager.loadNextPage(error).size());
        assertFalse(pager.isLastPageFull());
        // Loading past the short page gives an empty list and adds nothing to what was loaded.
        assertEquals(0, pager.loadNextPage(error).size());
        List<OSBAreaEntity> loaded = pager.getLoadedAreas();
        assertEquals(72, loaded.size());
        // The set check catches an area loaded twice across pages: the 72 entries must be 72
        // distinct objects by equals.
        assertEquals(72, new HashSet<>(loaded).size());
        // Areas from the data file come before the added ones, and those keep their insertion
        // order.
        assertEquals("Lobby", loaded.get(0).getName());
        assertEquals("Room 69", loaded.get(71).getName());
    }

    @Test
    public void resourcePagerRefreshStartsOverAtPageOne() {
        XCError error = new XCError();
        // Lobby is the first area on the root's first page.
        OSBAreaEntity lobbyArea = ResourceCache.getInstance().getAreaPager(root()).loadFirstPage(error).get(0);
        AreaLogicalResourcePager pager = ResourceCache.getInstance().getAreaLogicalResourcePager(lobbyArea, new int[]{0});
        // Lobby's 4 cameras plus the 70 added make 74: a full page of 64, then 10.
        assertEquals(64, pager.refresh(error).size());
        assertTrue(pager.hasMore());
        assertEquals(10, pager.loadNext(error).size());
        assertFalse(pager.hasMore());
        // getEntities holds everything loaded so far, with both pages together.
        assertEquals(74, pager.getEntities().size());

        // the server drops cameras; a refresh replaces what was loaded
        lobby.add("cameras", new JsonArray());
        // Refresh asks for page 1 again and replaces the earlier 74 instead of adding to them.
        assertEquals(0, pager.refresh(error).size());
        assertEquals(0, pager.getEntities().size());
        assertFalse(pager.hasMore());
    }

    @Test
    public void carCheckUnitSearchLoadsItsNextPageAfterTheFirst() {
        JsonArray units = new JsonArray();
        for (int i = 0; i < 70; i++) {
            JsonObject unit = new JsonObject();
            unit.addProperty("id", String.valueOf(1200 + i));
            unit.addProperty("name", "Lane UVSS " + i);
            units.add(unit);
        }
        lobby.add("carCheckUnits", units);
        XCError error = new XCError();
        // The pager is keyed by the name fragment Lane UVSS, which all 70 units put on Lobby
        // contain.
        CarCheckUnitPager2 pager = ResourceCache.getInstance().getCarCheckUnitPager2("Lane UVSS");
        assertEquals(64, pager.refresh(error).size());
        // There are 70 matches: 64 come from refresh and the remaining 6 from loadMore.
        assertEquals(6, pager.loadMore(error).size());
        assertEquals(70, new HashSet<>(pager.getEntities()).size());
        // Entries keep server order across pages, so index 69 is the last unit.
        assertEquals("Lane UVSS 69", pager.getEntities().get(69).getName());
    }

    @Test
    public void emapPagerLoadedTwiceHoldsEachMapOnce() {
        XCError error = new XCError();
        // This EmapPager is built directly from the first site rather than taken from
        // ResourceCache.
        EmapPager pager = new EmapPager(ResourceCache.getInstance().getSitePager2().refresh(error).get(0));
        int maps = pager.loadFirstPage(error).size();
        assertTrue(maps > 0);
        // Loading the first page again must replace the entries, not append to them, so the count
        // stays as it was after the first load.
        pager.loadFirstPage(error);
        assertEquals(maps, pager.getLoadedEmaps().size());
    }

    @Test
    public void resourceCacheKeepsOnePagerPerAreaUntilReset() {
        XCError error = new XCError();
        OSBAreaEntity root = root();
        AreaPager pager = ResourceCache.getInstance().getAreaPager(root);
        // The same root object gets the same pager instance.
        assertSame(pager, ResourceCache.getInstance().getAreaPager(root));
        // A different area, the first child of the root, gets its own pager.
        assertNotSame(pager, ResourceCache.getInstance().getAreaPager(pager.loadFirstPage(error).get(0)));
        ResourceCache.getInstance().reset();
        // After reset, the cache hands out a new pager even for the same root.
        assertNotSame(pager, ResourceCache.getInstance().getAreaPager(root));
    }
}
