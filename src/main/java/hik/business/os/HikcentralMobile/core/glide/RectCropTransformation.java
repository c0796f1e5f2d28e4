package hik.business.os.HikcentralMobile.core.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.common.os.xcfoundation.XCRect;

import java.security.MessageDigest;

/**
 * 图片裁剪
 */
public class RectCropTransformation extends BitmapTransformation {
    /**
     * Region cropped out of every bitmap passed through this transformation.
     */
    private XCRect cropRect;

    public RectCropTransformation(XCRect cropRect) {
        this.cropRect = cropRect;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The target size is ignored; the result size comes from cropRect alone.
        return BitmapUtil.cropBitmap(toTransform, cropRect);
    }

    /**
     * Writes nothing into the digest, so the crop rectangle plays no part in the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
