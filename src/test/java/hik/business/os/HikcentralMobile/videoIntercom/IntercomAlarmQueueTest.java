/*
 * Checks the order and contents of IntercomAlarmQueue as pushes from VideoIntercomTest.call reach
 * the app. queue reduces the queue to strings, so ordering, the aborted mark and removal can be
 * asserted as list equality over one login.
 */
package hik.business.os.HikcentralMobile.videoIntercom;

import static hik.business.os.HikcentralMobile.videoIntercom.VideoIntercomTest.call;
import static hik.business.os.HikcentralMobile.videoIntercom.VideoIntercomTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the intercom call queue, as the calls of {@link VideoIntercomTest} reach it. */
@RunWith(RobolectricTestRunner.class)
public class IntercomAlarmQueueTest {

    private static List<String> queue() {
        List<String> calls = new ArrayList<>();
        for (AlarmEvent call : IntercomAlarmQueue.getInstance().getAlarms()) {
            // An empty remark adds nothing, so an untouched call reads as its door's name alone
            // and an aborted one as name, space and remark, for example "Lobby Door 02 Aborted".
            calls.add(call.getSourceName() + (call.getRemark().isEmpty() ? "" : " " + call.getRemark()));
        }
        return calls;
    }

    /**
     * The newest call comes first; a call given up while the list shows stays there marked
     * aborted; one that rings during a talk joins the queue and leaves it when given up.
     */
    @Test
    public void callQueueOrdersCallsAndDropsGivenUpOnes() throws Exception {
        MainActivity main = VideoIntercomTest.gateStation();
        call("call-1", "201", "Gate Door 01", "AlarmType315");
        Activity calls = PortalTestSupport.next(main);
        call("call-2", "202", "Lobby Door 02", "AlarmType315");
        PortalTestSupport.settle(500);
        assertEquals(Arrays.asList("Lobby Door 02", "Gate Door 01"), queue());
        // The same id is pushed again with AlarmType344; call updates the existing record instead
        // of adding one, so the queue keeps one entry and only its remark changes.
        call("call-2", "202", "Lobby Door 02", "AlarmType344");
        PortalTestSupport.settle(500);
        assertEquals(Arrays.asList("Lobby Door 02 Aborted", "Gate Door 01"), queue());

        LoggedIn.tap(calls.findViewById(R.id.recyclerview), "Gate Door 01");
        click(calls, R.id.answer_layout);
        PortalTestSupport.next(calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        call("call-3", "201", "Gate Door 01", "AlarmType315");
        PortalTestSupport.settle(500);
        // (the list, left with one call, may close meanwhile and drop it)
        assertEquals("Gate Door 01", queue().get(0));
        call("call-3", "201", "Gate Door 01", "AlarmType344");
        PortalTestSupport.settle(500);
        assertFalse(queue().contains("Gate Door 01"));
    }
}
