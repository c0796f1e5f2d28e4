package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.xcfoundation.XCRect;

/**
 * 描述：人脸区域，以原图大小为坐标原点。
 */

public interface FaceRegion {
    /**
     * Face rectangle in the original image's pixel coordinates.
     */
    public XCRect getFaceRect();
}
