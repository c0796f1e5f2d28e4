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

        void onSnapshot();
    }


    interface SnapshotView extends MvpView<SnapshotPresenter> {

        /**
         * rect and cropPosition describe the part of data to show.
         */
        void showSnapshot(Bitmap data, Rect rect, int[] cropPosition);

        /**
         * The added int tells the view whether to check saving to a file first.
         */
        void showSnapshot(Bitmap data, Rect rect, int[] cropPosition, int noCheckSave2File);

        void setLoading(boolean loading);

        void saveSnapshot(Bitmap data, Rect rect, int[] cropPosition);

        /**
         * The added int tells the view whether to check saving to a file first.
         */
        void saveSnapshot(Bitmap data, Rect rect, int[] cropPosition, int needCheckSave2File);
    }
}
