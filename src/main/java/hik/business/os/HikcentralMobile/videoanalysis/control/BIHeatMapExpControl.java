package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.videoanalysis.business.BiBusiness;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.HeatMapInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.interfaces.IBIHeatMapExpContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.HeatMapExpActivity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Presenter for the heat map screen: it loads the heat map camera list page by page and fetches
 * and shows the heat map for one camera.
 */
public class BIHeatMapExpControl extends BasePresenter implements IBIHeatMapExpContract.IControl {

    private IBIHeatMapExpContract.IView    mHeatMapExpActivity;
    private BiBusiness                     mBiBusiness;
    private HeatMapExpActivity             mActivity;
    private CameraResource mCurCamera;

    private HeatMapInterAction.OnMergeHeatMapFinishListener mMergeHeatMapFinishListener = new HeatMapInterAction.OnMergeHeatMapFinishListener() {
        @Override
        public void onMergeHeatMapFinish(byte[] heatMapData, byte[] rawData, byte[] rawImageData,
                XCError errorInfo) {

            Bitmap heatMapBitmap;
            final String cameraName;
            cameraName = mCurCamera.getName();
            // With no heat map bytes the view gets a null bitmap, but still with the camera name.
            if (heatMapData == null || heatMapData.length == 0) {
                mHeatMapExpActivity.setNoCameraBitmap();
                mHeatMapExpActivity.setHeatMap(null, cameraName);
                return;
            }

            heatMapBitmap = getBitMap(heatMapData);

            // The raw image is shown only when the business holds no heat map yet and raw data
            // came back; every other case shows the merged heat map.
            if (mBiBusiness.getHeatMap() == null && rawData != null) {
                if (null != rawImageData) {
                    BitmapFactory.Options options =
                            new BitmapFactory.Options();
                    // Decodes the raw image at one quarter of its width and height, a sixteenth of
                    // the pixels, to keep memory down.
                    options.inSampleSize = 4;
                    final Bitmap bitmap = BitmapFactory.decodeByteArray
                            (rawImageData, 0, rawImageData.length,
                                    options);
                    mHeatMapExpActivity.setHeatMap(bitmap, cameraName);
                } else {
                    mHeatMapExpActivity.setMergeBitmapFiled();
                    mHeatMapExpActivity.setHeatMap(heatMapBitmap, cameraName);
                }
            } else {
                mHeatMapExpActivity.setNoData();
                mHeatMapExpActivity.setHeatMap(heatMapBitmap, cameraName);
            }
        }
    };

    public BIHeatMapExpControl(HeatMapExpActivity activity) {
        super(activity);

        mHeatMapExpActivity = activity;
        mActivity = activity;
        mBiBusiness = new BiBusiness();
    }

    class RefreshCameraListTask
            extends AsyncTask<Object, Object, XCError> {
        private XCError mErrorInfo;
        PAGE_SERIAL mPage;

        public RefreshCameraListTask(PAGE_SERIAL page) {
            mPage = page;
        }

        @Override
        protected XCError doInBackground(Object... objects) {
            mErrorInfo = mBiBusiness
                    .requestHeatMapCameras(mPage);
            return mErrorInfo;
        }

        @Override
        protected void onPostExecute(XCError errorInfo) {
            mHeatMapExpActivity.hideLoadingDialog();
            // A null error is treated as a failure just like a non-zero error code.
            if (errorInfo != null
                    && errorInfo.getErrorCode() == 0) {
                List<OSVCameraEntity> list =
                        mBiBusiness
                                .getHeatMapCameraList();
                List<CameraResource> returnList =
                        new ArrayList<>();
                for (OSVCameraEntity data : list) {
                    // The cast assumes every entity in the heat map camera list is also a
                    // CameraResource; otherwise it throws ClassCastException.
                    returnList.add((CameraResource) data);
                }
                boolean hasNext =
                        mBiBusiness
                                .hasMoreHeatMapCameras();
                mHeatMapExpActivity
                        .updateFirstPageCameraList(returnList, hasNext);
            } else {
                handleError(errorInfo);
                mHeatMapExpActivity.resetListView();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLodingView();
        }
    }

    private void showLodingView() {
        // Skips the dialog once the activity is finishing, so nothing is shown on a closing
        // window.
        if (mActivity != null && !mActivity.isFinishing()) {
            mHeatMapExpActivity.showLoadingDialog();
        }
    }

    private int computeInitialSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // A value of -1 turns off either limit; for example 4000x3000 with a 3000000 pixel cap
        // gives ceil(sqrt(4)) = 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));

        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        // When the side and pixel limits cannot both be met, the pixel limit wins.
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

    private int computeSampleSize(BitmapFactory.Options options,
                                  int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Sizes up to 8 round up to a power of two (3 becomes 4, 5 becomes 8); larger ones round
        // up to a multiple of 8 (9 becomes 16).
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

    private Bitmap getBitMap(byte[] heatMapData) {
        BitmapFactory.Options opts =
                new BitmapFactory.Options();
        // Bounds decoding is turned off again before decoding, so this returns a full-size RGB_565
        // bitmap.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(heatMapData, 0, heatMapData.length, opts);
    }

    @Override
    public void getHeatMap(int repeatType, Calendar startDate,
                           Calendar endDate,
                           CameraResource camera) {
        // Without a camera nothing is requested; mCurCamera keeps its old value and the listener
        // reads its name.
        if (camera == null) {
            return;
        }
        // Must be set before the task starts, because the finish listener reads mCurCamera's name.
        mCurCamera = camera;
        new ActionTask(new HeatMapInterAction(repeatType,
                startDate, endDate,
                0, Integer.parseInt(((OSVCameraEntity) mCurCamera).getID()),
                -1, 0, mMergeHeatMapFinishListener)).execute();
    }


    @Override
    public void refreshHeatMapCameraList(PAGE_SERIAL pageSerial) {
        // Each call builds a new cached pool, so requests made one after another can run at the
        // same time.
        new RefreshCameraListTask(pageSerial).
                executeOnExecutor(Executors.newCachedThreadPool());
    }
}
