/*
 * Tests how HiModuleManager finds implementations of an interface across modules. A single lookup
 * gives null for no implementation and a new object on each call otherwise. A multiple lookup
 * gives one object per implementing module in module order. The last test also checks that the
 * host's application delegate runs first, and that launching leads to the loading screen with one
 * child in its layout.
 */
package hik.common.hi.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.delegate.PortalAuthorityService;
import hik.business.hi.portal.loading.LoadingActivity;
import hik.business.hi.portal.module.PortalApplicationDelegate;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.os.authbusiness.AuthApplicationDelegate;
import hik.common.os.authbusiness.portalDelegate.HiPortalDelegateImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HiModuleManagerTest {

    /** No module implements this. */
    public interface Unimplemented {
    }

    @Test
    public void lookupOfATypeNoModuleImplementsGivesNothing() {
        // With no implementation, the single lookup returns null and the multiple lookup returns
        // an empty list.
        assertNull(HiModuleManager.getInstance().getNewObjectWithInterface(Unimplemented.class));
        assertTrue(HiModuleManager.getInstance().getNewObjectsWithInterface(Unimplemented.class).isEmpty());
    }

    @Test
    public void lookupOfATypeOneModuleImplementsGivesANewObjectOfIt() {
        PortalAuthorityService service = HiModuleManager.getInstance().getNewObjectWithInterface(PortalAuthorityService.class);
        assertTrue(service instanceof HiPortalDelegateImpl);
        // Two calls must return different instances.
        assertNotSame(service, HiModuleManager.getInstance().getNewObjectWithInterface(PortalAuthorityService.class));
    }

    @Test
    public void lookupOfATypeSeveralModulesImplementGivesOneOfEachInModuleOrder() {
        List<Object> delegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiApplicationDelegate.class);
        List<Class<?>> types = new ArrayList<>();
        for (Object delegate : delegates) {
            types.add(delegate.getClass());
        }
        assertTrue(types.indexOf(PortalApplicationDelegate.class) >= 0);
        // When AuthApplicationDelegate is missing, indexOf gives -1 and this check fails. It
        // therefore also proves that the auth delegate is present.
        assertTrue(types.indexOf(PortalApplicationDelegate.class) < types.indexOf(AuthApplicationDelegate.class));
    }

    @Test
    public void startRunsTheDelegateOfEveryModuleHostFirstAndTheLauncherShowsTheLoadingLayout() throws Exception {
        List<String> started = new ArrayList<>();
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            started.add(delegate.getClass().getName());
        }
        assertTrue(started.contains(PortalApplicationDelegate.class.getName()));
        assertTrue(started.contains(AuthApplicationDelegate.class.getName()));
        assertTrue(started.contains("hik.business.os.HikcentralMobile.HiApplicationDelegateImpl"));
        // The host's delegate must be at index 0, meaning it runs first.
        assertEquals(0, started.indexOf("com.hikvision.hikcentralmobile.HostApplicationDelegateImpl"));

        PortalTestSupport.reset();
        // next returns the activity that the launcher started.
        Activity splash = PortalTestSupport.next(PortalTestSupport.launch());
        assertTrue(splash instanceof LoadingActivity);
        // the host's loading layout, or the portal's own while no host sets one
        ViewGroup loading = splash.findViewById(R.id.loading_layout);
        assertEquals(1, loading.getChildCount());
    }
}
