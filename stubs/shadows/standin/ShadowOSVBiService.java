/*
 * Stand-in for the server's list of report templates (see AnalysisData).
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVBiService.class)
public class ShadowOSVBiService {

    @Implementation
    protected static ArrayList<OSVBITemplate> getBiTemplateList() {
        return AnalysisData.templates();
    }
}
