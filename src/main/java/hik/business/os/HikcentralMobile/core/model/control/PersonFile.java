package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ImageHolder;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Person-file entity with an owner link and lazy face-picture loading.
 */
public class PersonFile extends OSPPersonFileEntity implements ByteSource, ImageHolder{
    /**
     * One request queue shared by every instance of this class.
     */
    private static RequestImageQueue imageQueue = new RequestImageQueue();
    private FaceMatchDeviceItem owner;
    private boolean loadPhoto = false;

    public PersonFile() {
    }

    @Override
    public Bitmap getImage() {
        imageQueue.queuePersonFile(this);
        return null;
    }

    public void setOwner(FaceMatchDeviceItem owner) {
        this.owner = owner;
    }

    public void setLoadPhoto(boolean loadPhoto) {
        this.loadPhoto = loadPhoto;
    }

    @Override
    public byte[] readBytes(XCError error) {
        return this.requestFacePicture(error);
    }


    public boolean isLoadPhoto() {
        return this.loadPhoto;
    }

    public FaceMatchDeviceItem getOwner() {
        return owner;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prints the FPID, so text is identical for files with the same ID.
        return this.getFPID();
    }
}
