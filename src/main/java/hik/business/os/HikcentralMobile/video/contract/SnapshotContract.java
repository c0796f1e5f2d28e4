package hik.business.os.HikcentralMobile.video.contract;

import android.graphics.Bitmap;
import android.graphics.Rect;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Snapshot view and its presenter.
 */
public interface SnapshotContract {


    interface SnapshotPresenter extends BaseModel {

        void onDelayViewClick();
    }


    interface SnapshotView extends MvpView<SnapshotPresenter> {

        void setDelayVisible(boolean show);

        /**
         * The WithCount forms show a capture with the capture count, the others a recording with a play mark; AtTail places it by the landscape toolbar.
         */
        void showFrameAtTail(Bitmap srcBitmap, Rect shrinkToRect, int[] point);

        void showFrameWithPlay(Bitmap srcBitmap, Rect shrinkToRect, int[] point);

        void showFrameAtTailWithCount(Bitmap srcBitmap, Rect shrinkToRect, int[] point, int count);

        void showFrameWithCount(Bitmap srcBitmap, Rect shrinkToRect, int[] point, int count);
    }
}
