package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.xcfoundation.XCTime;

/**
 * Keeps the image once setImage supplies it; until then each call queues another request.
 */
public class FaceFrequencyDetailItem extends OSPFaceFrequencyRecordDetailEntity implements SnapInfo{
    private static RequestImageQueue imageQueue = new RequestImageQueue();
    private Bitmap image;

    @Override
    public Bitmap getImage() {
        if(image != null){
            return image;
        }else{
            imageQueue.queueFrequencyDetail(this);
            return null;
        }
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public XCTime getTime() {
        return super.getCaptureTime();
    }
}
