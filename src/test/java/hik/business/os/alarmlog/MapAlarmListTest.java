/*
 * Tests the alarm list that the map opens for one camera. alarmsOf builds an OSAlarmSourceInfo as
 * the map's camera detail does, starts the list through the module entry, and waits for it to
 * load. One camera shows a single alarm whose detail opens. A camera without alarms shows "No
 * Data". Selecting the alarm tab afterwards still lists all four alarms.
 */
package hik.business.os.alarmlog;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: the alarms of one map resource, as the map asks for them; the alarm tab opened
 * afterwards still lists every alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAlarmListTest {

    /** What the map's camera detail does for its camera's alarms. */
    private static Activity alarmsOf(Activity map, String cameraId) throws Exception {
        // The source is a camera with no subtype, identified by its id string.
        OSAlarmSourceInfo info = new OSAlarmSourceInfo();
        info.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_CAMERA.getValue();
        info.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        info.mSourceIDs = cameraId;
        HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class)
                .startToMapAlarmListView(map, Collections.singletonList(info));
        // next returns the activity that startToMapAlarmListView started from the map.
        Activity list = next(map);
        Alarms.loaded(list);
        return list;
    }

    @Test
    public void alarmsOfOneCamera() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        Activity list = alarmsOf(main, "8");
        Alarms.assertRows(list, "Alarm Type73");
        // The tap lands on the text inside the first row's item layout. The detail screen it opens
        // must show "Parking motion".
        LoggedIn.tap(list.findViewById(R.id.alarm_list_item_layout), "Alarm Type73");
        assertTrue(LoggedIn.texts(next(list)).contains("Parking motion"));
        // The back control must finish the map's list.
        PortalTestSupport.click(list.getWindow().getDecorView(), R.id.back_layout);
        assertTrue(list.isFinishing());

        // a camera without alarms; then the tab shows them all
        list = alarmsOf(main, "15");
        Alarms.assertRows(list, "No Data");
        list.finish();
        // The main activity is left and returned to before the tab is selected. Tab index 2 is
        // taken to be the alarm tab. Its list has four rows, with one alarm type appearing twice.
        PortalTestSupport.leaveAndReturn(main);
        TabLayout tabs = main.findViewById(hik.business.hi.portal.R.id.main_tab);
        tabs.getTabAt(2).select();
        Alarms.assertRows(main, "Alarm Type73", "Alarm Type107", "Alarm Type108", "Alarm Type73");
    }
}
