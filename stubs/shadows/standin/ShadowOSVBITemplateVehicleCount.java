/*
 * Stand-in for the vehicle-counting template of the native library: its report is computed by
 * AnalysisData from the period and the cameras asked for.
 */
package standin;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateVehicleCount;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVBITemplateVehicleCount.class)
public class ShadowOSVBITemplateVehicleCount {

    @Implementation
    protected int getType() {
        return 4;
    }

    @Implementation
    protected String signalGenerateReport(int reportType, XCTime beginTime, XCTime endTime,
            ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> domianCamera) {
        return AnalysisData.report("vehiclesPerHour", reportType, beginTime, endTime, domianCamera);
    }
}
