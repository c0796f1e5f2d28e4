/*
 * Stand-in for the queuing-analysis template of the native library.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVBITemplatePersonQueue.class)
public class ShadowOSVBITemplatePersonQueue {

    @Implementation
    protected int getType() {
        return 2;
    }
}
