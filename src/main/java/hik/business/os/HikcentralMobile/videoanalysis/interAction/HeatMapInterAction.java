package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.videoanalysis.business.BiBusiness;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Runs in the background to fetch a camera snapshot and its heat map data for one site and camera,
 * then merges them. The three byte arrays are handed to the listener when the action finishes.
 */
public class HeatMapInterAction extends InteractionAction {
    private BiBusiness mBibusiness;
    private int mTimeType;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private int mCameraId;
    private int mHeatMapType;
    private OnMergeHeatMapFinishListener mListener;
    private Bitmap mCameraBmp = null;
    private byte[] mHeatMapData;
    private byte[] mCameraBmpData;
    private byte[] mHeatMapMergeData = null;
    private int mSiteId;
    private int mBiTemplateType;

    public HeatMapInterAction(int timeType, Calendar startTime, Calendar endTime, int siteId, int cameraId, int heatMapType, int mBiTemplateType, OnMergeHeatMapFinishListener listener) {
        mTimeType = timeType;
        mStartTime = startTime;
        mEndTime = endTime;
        mCameraId = cameraId;
        mHeatMapType = heatMapType;
        mBibusiness = new BiBusiness();
        mListener = listener;
        mSiteId = siteId;
        this.mBiTemplateType = mBiTemplateType;
    }

    /**
     * Rounds the initial estimate up to a power of two while it is at most 8, and to a multiple of
     * 8 above that. For example, 3 becomes 4, and 10 becomes 16.
     */
    private int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * A value of -1 for either limit means that limit is ignored. For example, a 1920x1080 image
     * with maxNumOfPixels 204800 gives ceil(sqrt(2073600/204800)) = ceil(3.18) = 4.
     */
    private int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        // When the side-length bound is tighter than the pixel bound, the pixel bound wins so the
        // decoded image stays under the pixel budget.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        // The listener is called on both success and failure, so any of the three arrays may be
        // null. A null listener would throw here.
        mListener.onMergeHeatMapFinish(mCameraBmpData, mHeatMapData, mHeatMapMergeData, error);
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        int outWidth = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getWidth();
        int outHeight = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getHeight();
        XCSize size = new XCSize();
        //使用大图的尺寸
        size.setWidth(outWidth);
        size.setHeight(outHeight);
        // Template type 5 uses the path template. If that template is absent, no image is
        // requested and the method returns with the error untouched.
        if (mBiTemplateType == 5) {
            if (mBibusiness.getDOBiTemplatePath() != null) {
                mCameraBmpData = mBibusiness.getDOBiTemplatePath().requestHeatMapImage(mSiteId, mCameraId, size, 0, 0, error);
            }
        } else {
            mCameraBmpData = mBibusiness.getDOBiTemplateHeatMap().requestHeatMapImage(mSiteId, mCameraId, size, 0, 0, error);
        }
        if (mCameraBmpData != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            // The options were never filled by a bounds-only decode, so outWidth and outHeight are
            // still their defaults when the sample size is computed.
            options.inSampleSize = computeSampleSize(options, -1, 200 * 1024);
            options.inJustDecodeBounds = false;
            mCameraBmp = BitmapFactory.decodeByteArray(mCameraBmpData, 0, mCameraBmpData.length, options);
        } else {
            return error;
        }
        // Heat map data is only requested for the two listed BI types. For any other type, only
        // the camera image is produced.
        mHeatMapData = null;
        if (Server.getBiType() == Server.BIType.HIK_CENTRAL_BI || Server.getBiType() == Server.BIType.BLAZER_PRO_BI) {
            if (mBiTemplateType == 5) {
                if (mBibusiness.getDOBiTemplatePath() != null) {
                    mHeatMapData = mBibusiness.requestPathHeatMapInfo(mTimeType, mStartTime, mEndTime, mSiteId, mCameraId, mHeatMapType, error);
                }
            } else {
                mHeatMapData = mBibusiness.requestPro4xHeatMapInfo(mTimeType, mStartTime, mEndTime, mSiteId, mCameraId, mHeatMapType, error);
            }

            // On a request error the decoded bitmap is recycled so the image memory is released
            // before returning.
            if (0 != error.getErrorCode()) {
                mHeatMapData = null;
                mCameraBmp.recycle();
                return error;
            }
            // A null bitmap here would already have failed at the recycle above only on the error
            // path. This check covers the success path.
            if (mHeatMapData != null && mCameraBmpData != null && mCameraBmpData.length > 0 && mCameraBmp != null) {
                // 将热力图和图像进行合并,先压缩图片
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // The snapshot is re-encoded as JPEG at quality 30 to keep the merge input small.
                mCameraBmp.compress(Bitmap.CompressFormat.JPEG, 30, bao);
                // The heat map payload arrives Base64-encoded and is decoded to raw bytes before
                // merging.
                mHeatMapData = Base64.decode(mHeatMapData, Base64.DEFAULT);
                // The merge uses a fresh error object, so merge failures do not reach the error
                // returned to the caller.
                mHeatMapMergeData = mBibusiness.expMergeHeatMapData(mHeatMapData, bao.toByteArray(), new XCError(0, ""));
                try {
                    mCameraBmp.recycle();
                    bao.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return error;
    }

    public interface OnMergeHeatMapFinishListener {

        void onMergeHeatMapFinish(byte[] cameraBmp, byte[] heatmap, byte[] mergeBmp, XCError mError);
    }

}
