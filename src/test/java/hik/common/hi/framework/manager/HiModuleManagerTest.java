package hik.common.hi.framework.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HiModuleManagerTest {

    /** No module implements this. */
    public interface Unimplemented {
    }

    @Test
    public void applicationFromTheManifestStartsTheModuleManager() {
        assertSame(RuntimeEnvironment.getApplication(), HiFrameworkApplication.getInstance());
        assertSame(HiFrameworkApplication.getInstance(), HiModuleManager.getInstance().getApplicationContext());
    }

    @Test
    public void lookupOfATypeNoModuleImplementsGivesNothing() {
        assertNull(HiModuleManager.getInstance().getNewObjectWithInterface(Unimplemented.class));
        assertTrue(HiModuleManager.getInstance().getNewObjectsWithInterface(Unimplemented.class).isEmpty());
    }
}
