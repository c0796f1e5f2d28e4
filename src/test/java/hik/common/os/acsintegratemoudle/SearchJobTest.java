/*
 * Checks the door tab's keyword search in Robolectric. A search for "door" must list the doors
 * whose names hold it and leave out the rest. A search for "lab" on the second tab must list the
 * area, whose detail screen then opens with the area's doors and its name as the title.
 */
package hik.common.os.acsintegratemoudle;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceSearchActivity;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedAreaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 2: the door tab's search finds the doors and the areas whose name holds the keyword; an
 * area found opens its detail with its doors.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchFindsDoorsAndAreasAndOpensAnArea() throws Exception {
        MainActivity main = AccessControlServer.main();
        // The door list loads from the server after start, so the test waits for one known door
        // before opening the search.
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(main).contains("Main Entrance"));
        main.findViewById(R.id.title_right_image).performClick();
        Activity search = next(main);
        assertTrue(search instanceof LogicalResourceSearchActivity);

        EditText input = search.findViewById(R.id.search_input);
        input.setText("door");
        // The search is run by sending the keyboard's search action to the field, as pressing the
        // search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(search).contains("Lab Door"));
        List<String> texts = LoggedIn.texts(search);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Lab Door", "Store Door")));
        // Main Entrance is shown on the door tab but lacks the keyword, so this proves the search
        // filters by name.
        assertTrue(texts.toString(), !texts.contains("Main Entrance"));

        input.setText("lab");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TabLayout tabs = search.findViewById(R.id.resource_type_tab);
        // Tab index 1 holds the areas found; the test waits there for the area named Laboratory.
        tabs.getTabAt(1).select();
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(search).contains("Laboratory"));
        LoggedIn.tap(search, "Laboratory");
        Activity detail = next(search);
        assertTrue(detail instanceof SearchedAreaDetailActivity);
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(detail).contains("Lab Door"));
        assertEquals("Laboratory", ((android.widget.TextView) detail.findViewById(R.id.title_text)).getText().toString());
    }
}
