/*
 * Fits the map entity into this module. readBytes, the ByteSource hook, calls requestPicture on
 * every call and passes the caller's XCError along unchanged.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * E-map entity of this module: listed as a LocationInfo, its picture loaded through Glide.
 */
public class EmapControlModel extends OSMEmapEntity implements LocationInfo, ByteSource {

    @Override
    public byte[] readBytes(XCError error) {
        return requestPicture(error);
    }
}
