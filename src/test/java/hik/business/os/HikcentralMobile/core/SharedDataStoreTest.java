package hik.business.os.HikcentralMobile.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SharedDataStoreTest {

    @Test
    public void aValueStaysForEveryReaderUntilReplaced() {
        Object site = new Object();
        Object other = new Object();
        SharedDataStore.getInstance().put("current_site", site);
        // the site picker and the resource tab both read the current site
        assertSame(site, SharedDataStore.getInstance().get("current_site"));
        assertSame(site, SharedDataStore.getInstance().get("current_site"));
        SharedDataStore.getInstance().put("current_site", other);
        assertSame(other, SharedDataStore.getInstance().get("current_site"));
        assertNull(SharedDataStore.getInstance().get("never_put"));
    }
}
