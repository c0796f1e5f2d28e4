package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.DeviceInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;

/**
 * Hot zone adapted to DeviceInfo; the description is taken from the describe field.
 */
public class MapHotZone extends OSMMapHotZoneEntity implements DeviceInfo {
    public MapHotZone() {
    }

    @Override
    public String getDescription() {
        return super.getDescribe();
    }

    @Override
    public LocationInfo getEmap() {
        return (LocationInfo)super.getAssociatedEmap();
    }

    @Override
    public String getLocation() {
        return super.getLocation();
    }

    @Override
    public int getMapType() {
        return super.getMapType();
    }

    @Override
    public String getName() {
        return super.getName();
    }
}
