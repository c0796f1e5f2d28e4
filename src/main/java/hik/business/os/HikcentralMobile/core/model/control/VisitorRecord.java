package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.IDENTIFICATION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.VISITOR_REASON_TYPE;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Visitor entity; its bytes come from the person photo request and its interface getters map to
 * description lookups.
 */
public class VisitorRecord extends OSACVisitorEntity implements ByteSource, VisitorInfo {
    private static RequestImageQueue requestImageQueue = new RequestImageQueue();

    /**
     * Set but never read by this class.
     */
    private boolean photoEnabled = true;

    @Override
    public String getCode() {
        // The code getter returns the description of the identification type.
        return IDENTIFICATION_TYPE.getDescription(super.getOSACIdentificationType());
    }

    @Override
    public byte[] readBytes(XCError xcError) {
        // Passes true to the photo request and reports failure through xcError.
        return requestPersonPhoto(true, xcError);
    }

    @Override
    public String getDisplayName() {
        // The display name is the visit reason description, not the visitor's name.
        return VISITOR_REASON_TYPE.getDescription(super.getOSACVisitorReason()) ;
    }

    @Override
    public Bitmap getPhoto() {
        // Always queues a fetch and returns null; no cache is checked here.
        requestImageQueue.queueVisitorPhoto(this);
        return null;
    }

    @Override
    public PersonInfo getPerson() {
        return (PersonInfo) super.getIOSBPersonEntity();
    }
}
