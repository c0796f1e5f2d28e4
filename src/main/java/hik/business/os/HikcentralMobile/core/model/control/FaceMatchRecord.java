package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Exposes the record's snap picture as a byte source for image loading.
 */
public class FaceMatchRecord extends OSPFaceMatchRecordEntity implements ByteSource {
    public FaceMatchRecord() {
    }

    @Override
    public byte[] readBytes(XCError error) {
        return this.requestSnapPicture(error);
    }
}
