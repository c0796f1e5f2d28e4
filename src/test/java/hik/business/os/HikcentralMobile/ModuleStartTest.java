/*
 * Checks what HiApplicationDelegateImpl does at start-up. It brings LocalConfigBusiness's data
 * version up through a chain of steps, one of which copies saved platforms into the server login
 * list in PortalPrefs. It also makes HCPIntergrateModuleEntryImpl reachable through
 * HiModuleManager by its interface. The first test relies on the delegate having already run when
 * the Robolectric application started. The second test lowers the data version and calls onCreate
 * again so the later steps run once more.
 */
package hik.business.os.HikcentralMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.model.control.PlateInfo;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The module's application delegate runs when the app starts: it brings the local data up to date
 * and registers the listener that the portal calls after a login; other modules find its entry by
 * interface.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {

    @Test
    public void appStartUpgradesTheLocalDataOfAFreshInstall() {
        // a fresh install starts at data version 1.0.0 and runs every step of the chain
        assertEquals("1.2.200", LocalConfigBusiness.getInstance().getDataVersion());
        // The data version and the current version are kept separately and written in different
        // formats, so each is compared as its own string.
        assertEquals("1.2.2.0", LocalConfigBusiness.getInstance().getCurrentVersion());
        // getActionCapture returns a string here, and a length of 4 is what the start-up chain
        // leaves on a fresh install.
        assertEquals(4, LocalConfigBusiness.getInstance().getActionCapture().length());
    }

    @Test
    public void savedPlatformsMoveToThePortalLoginList() {
        // A TypeToken is needed because List<PlateInfo> loses its element type at runtime, and
        // Gson needs it to build PlateInfo objects.
        List<PlateInfo> platforms = new Gson().fromJson(
                "[{\"title\":\"admin\",\"displayName\":\"10.0.0.5\",\"remark\":\"HQ\",\"recordStatus\":1}]",
                new TypeToken<List<PlateInfo>>() {
                }.getType());
        // kept encrypted with the key made from this install's action ids
        LocalConfigBusiness.getInstance().setControlInfos(platforms);
        // Reading the value back through getControlInfos shows that the stored list round-trips
        // before the upgrade runs.
        assertEquals("HQ", LocalConfigBusiness.getInstance().getControlInfos().get(0).getRemark());

        // Lowering the data version below 1.2.200 makes the next onCreate run the steps from that
        // version on, and those steps include the move.
        LocalConfigBusiness.getInstance().setDataVersion("1.2.100");
        // the module starts as at the app's next start
        new HiApplicationDelegateImpl().onCreate();

        // The moved entry is the platform's remark and display name joined by a colon.
        assertTrue(PortalPrefs.getInstance().getServerLoginInfo().contains("HQ:10.0.0.5"));
        assertEquals("1.2.200", LocalConfigBusiness.getInstance().getDataVersion());
        // the steps ran once: a later start moves nothing again
        PortalPrefs.getInstance().setServerLoginInfo(new ArrayList<String>());
        // This is a second start with the version already at 1.2.200; the emptied login list must
        // stay empty, showing that the move did not repeat.
        new HiApplicationDelegateImpl().onCreate();
        assertTrue(PortalPrefs.getInstance().getServerLoginInfo().isEmpty());
    }

    @Test
    public void otherModulesFindTheEntryByItsInterface() {
        // The check is on the class of the object returned for the interface, not on any
        // particular instance.
        assertTrue(HiModuleManager.getInstance().getNewObjectWithInterface(IHCPIntegrateModuleEntry.class)
                instanceof HCPIntergrateModuleEntryImpl);
    }
}
