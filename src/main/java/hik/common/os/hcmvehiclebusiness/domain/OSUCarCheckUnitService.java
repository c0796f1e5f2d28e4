package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUCarCheckUnitListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * Paged lookups of car check units by area, by keyword or by favorite status.
 */
public class OSUCarCheckUnitService
{
    public native static OSUCarCheckUnitListResult requestCarCheckUnitList(OSBAreaEntity parentArea, int pageIndex, int pageSize, XCError error);

    public native static OSUCarCheckUnitListResult requestSearchCarCheckUnit(String keyword, int pageIndex, int pageSize, XCError error);

    public native static OSUCarCheckUnitListResult requestFavoriteCarCheckUnitList(int pageIndex, int pageSize, XCError error);
}
