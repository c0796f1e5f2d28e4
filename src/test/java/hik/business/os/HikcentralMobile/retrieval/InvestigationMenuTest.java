package hik.business.os.HikcentralMobile.retrieval;

import static org.junit.Assert.assertEquals;

import hik.business.hi.portal.LoggedIn;
import hik.business.os.HikcentralMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The investigation tab offers each search only when the server's licence and protocol version
 * allow it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestigationMenuTest {

    private static Object offered() throws Exception {
        // Every text in the window, title and tab bar included, in the order they are laid out.
        List<String> texts = LoggedIn.texts(Investigation.menu().findViewById(R.id.video_search).getRootView());
        // from below the title to the tab's own name in the tab bar
        return texts.subList(1, texts.lastIndexOf("Investigation"));
    }

    @Test
    public void searchesFollowLicenceAndVersion() throws Exception {
        // With the older version and no licensed functions, four searches remain.
        Investigation.server("V1.4.0.0");
        assertEquals(Arrays.asList("Video Search", "Matched Pictures", "Frequently Appeared Person", "Access Control Event"), offered());

        // The newer version with these three licences adds four searches among the first ones.
        Investigation.server("V1.6.0.0", "anpr", "archive", "facialMatch");
        assertEquals(Arrays.asList("Video Search", "Captured Pictures", "Matched Pictures", "Frequently Appeared Person",
                "Search File", "Authentication", "Access Control Event", "License Plate Recognition"), offered());
    }
}
