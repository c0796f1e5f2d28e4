package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.NamedCode;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

/**
 * Label adapted to NamedCode; the description is taken from the describe field.
 */
public class MapLabel extends OSMMapLabelEntity implements NamedCode {
    public MapLabel() {
    }

    @Override
    public String getDescription() {
        return super.getDescribe();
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
