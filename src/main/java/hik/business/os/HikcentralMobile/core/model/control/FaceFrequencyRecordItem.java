package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;

/**
 * Every call queues a new request, so repeated calls can queue duplicates.
 */
public class FaceFrequencyRecordItem extends OSPFaceFrequencyRecordEntity implements AnalysisResult {
    private static RequestImageQueue imageQueue = new RequestImageQueue();

    @Override
    public Bitmap getImage() {
        // Only queues the image request; no image is returned synchronously
        imageQueue.queueFrequencyRecord(this);
        return null;
    }
}
