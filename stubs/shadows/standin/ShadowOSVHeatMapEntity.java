/*
 * Stand-in for a heat map the native library hands over: what AnalysisData computed for it.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVHeatMapEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSVHeatMapEntity.class)
public class ShadowOSVHeatMapEntity {

    @RealObject
    private OSVHeatMapEntity real;

    private JsonObject heatMap() {
        return StandInServer.get().record(real).getAsJsonObject("heatMap");
    }

    @Implementation
    protected int getArrayLineValue() {
        return BaseData.num(heatMap(), "lines");
    }

    @Implementation
    protected int getArrayColumnValue() {
        return BaseData.num(heatMap(), "columns");
    }

    @Implementation
    protected byte[] getBiHeatMapArrayInfo() {
        return BaseData.str(heatMap(), "cells").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    @Implementation
    protected int getHeatMaxValue() {
        return BaseData.num(heatMap(), "max");
    }
}
