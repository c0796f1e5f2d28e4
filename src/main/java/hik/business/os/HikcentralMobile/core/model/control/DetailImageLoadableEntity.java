/*
 * Lets an image loader pull the person-file face picture straight from the entity. readBytes is
 * the ByteSource hook, and the two flags set beforehand decide whether it requests a picture and
 * which one.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Person-file detail record whose face picture Glide loads: the small picture while thumbnail is
 * on, the full one once it is off; nothing until loading is switched on.
 */
public class DetailImageLoadableEntity extends OSPPersonFileDetailEntity implements ByteSource {
    private boolean loadImage = false;
    private boolean thumbnail = true;

    public void setLoadImage(boolean loadImage) {
        this.loadImage = loadImage;
    }

    public void setThumbnail(boolean thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public byte[] readBytes(XCError error) {
        // While loading is off, which is the default, this returns null without any request. The
        // XCError is then left untouched.
        if (!loadImage) {
            return null;
        }
        return requestFacePicture(thumbnail, error);
    }
}
