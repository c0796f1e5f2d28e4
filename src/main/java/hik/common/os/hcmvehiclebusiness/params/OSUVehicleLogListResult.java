package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;

import java.util.ArrayList;

/**
 * Description:车辆实时列表结果
 */
public class OSUVehicleLogListResult {
    /**
     * A paged result: there is no total, only a flag for whether more entries remain.
     */
    private ArrayList<IOSUVehicleLog> mVehicleLogList;
    private boolean mHasMore;

    public ArrayList<IOSUVehicleLog> getVehicleLogList() {
        return mVehicleLogList;
    }

    /**
     * When true, the caller can request the next page; when false, the list is the last page.
     */
    public boolean isHasMore() {
        return mHasMore;
    }
}
