/*
 * Robolectric test of favourites in the resource list of the logged-in main screen.
 * toggleFavourite finds a resource by its text, climbs to the list row around it, opens that row's
 * menu dialog and taps the favourite item, then waits for the confirming toast. The test marks one
 * camera and unmarks another, checking the toast text and BaseData after each. It then opens tab 1
 * and the favourites screen, checks which cameras that screen lists, and checks that tapping one
 * puts exactly that camera in live view.
 */
package hik.business.os.HikcentralMobile.view;

import static hik.business.os.HikcentralMobile.LicensedServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.view.view.FavoritesActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BaseData;

/**
 * A resource is marked and unmarked as a favourite from its menu in the resource list; the
 * favourites screen lists them and opens one in live view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class FavouritesTest {

    /** Opens the menu of the row showing the name and taps its favourite item. */
    private static void toggleFavourite(MainActivity main, String name) throws Exception {
        View row = LoggedIn.find(main.getWindow().getDecorView(), name);
        // The found view is the text inside the row, so its parents are climbed until the row
        // layout; the menu icon is then looked up within that row only, not the whole screen.
        while (row.getId() != R.id.logical_resource_list_item_layout) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.logical_resource_menu_image).performClick();
        // The menu opens as a dialog, so its favourite item is looked up in the most recently
        // shown dialog rather than in the activity.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menu_favorite_item_image).performClick();
        // Waiting for a toast makes the helper return only once the change has been answered; a
        // toast left over from an earlier call would end this wait at once.
        PortalTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void favouritesAreMarkedListedAndOpened() throws Exception {
        MainActivity main = LicensedServer.login();
        toggleFavourite(main, "Gate Camera 03");
        assertEquals(main.getString(R.string.os_hcm_FavoriteSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(BaseData.isFavourite("3"));
        // Without this reset the second toggle's wait would see the first toast and return before
        // the unmark is answered.
        ShadowToast.reset();
        // Gate Camera 01 starts out as a favourite, so the same toggle now unmarks it and gives
        // the cancel message.
        toggleFavourite(main, "Gate Camera 01");
        assertEquals(main.getString(R.string.os_hcm_CancelFavoritySuccess), ShadowToast.getTextOfLatestToast());
        assertFalse(BaseData.isFavourite("1"));

        LicensedServer.openTab(main, 1);
        shows(main, "Gate Camera 03");
        LoggedIn.tap(main, main.getString(R.string.os_hcm_Favorites));
        Activity favourites = PortalTestSupport.next(main);
        assertTrue(favourites instanceof FavoritesActivity);
        // Lobby Camera 05 was not toggled here, so it is listed because it was a favourite before
        // the test.
        shows(favourites, "Lobby Camera 05");
        // find gives null for a text that is not on screen, so the unmarked camera must be absent
        // from the list.
        assertEquals(null, LoggedIn.find(favourites.getWindow().getDecorView(), "Gate Camera 01"));
        LoggedIn.tap(favourites, "Gate Camera 03");
        assertEquals(Collections.singletonList("Gate Camera 03"), LicensedServer.liveViewOf(favourites));
    }
}
