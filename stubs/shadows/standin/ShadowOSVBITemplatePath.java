/*
 * Stand-in for the path-analysis template of the native library.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVBITemplatePath.class)
public class ShadowOSVBITemplatePath {

    @Implementation
    protected int getType() {
        return 5;
    }
}
