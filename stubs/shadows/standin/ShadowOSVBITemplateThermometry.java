package standin;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the temperature-analysis template of the native library.
 */
@Implements(OSVBITemplateThermometry.class)
public class ShadowOSVBITemplateThermometry {

    @Implementation
    protected int getType() {
        return 3;
    }
}
