package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import android.graphics.Bitmap;

/**
 * 获取到图片信息回调
 */

public interface BitmapCallback {
    /**
     * Called once an image has been obtained.
     */
    void showBitmap(Bitmap bitmap);
}
