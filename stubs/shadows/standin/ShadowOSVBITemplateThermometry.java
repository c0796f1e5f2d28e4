/*
 * Stand-in for the temperature-analysis template of the native library.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVBITemplateThermometry.class)
public class ShadowOSVBITemplateThermometry {

    @Implementation
    protected int getType() {
        return 3;
    }
}
