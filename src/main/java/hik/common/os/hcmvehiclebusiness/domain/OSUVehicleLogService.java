package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmvehiclebusiness.params.OSUVehicleLogListResult;
import hik.common.os.xcfoundation.XCError;

public class OSUVehicleLogService
{
    /**
     * One page of vehicle logs matching the filter.
     */
    public native static OSUVehicleLogListResult getVehicleLogList(OSUVehicleLogParamEntity paramEntity, int pageIndex, int pageSize, XCError error);
}
