package hik.business.os.HikcentralMobile.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载库
 */
public class ImageLoader {

    /**
     * Shared by both option sets built in the static block.
     */
    private static RoundedCorners bitmapPool;
    private static RequestOptions rgbOptions;
    private static RequestOptions noCacheOptions;

    static {
        bitmapPool = new RoundedCorners(8);
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory at the cost of
        // alpha.
        rgbOptions = RequestOptions.bitmapTransform(bitmapPool).format(DecodeFormat.PREFER_RGB_565);
        // Skips the memory cache and sets a disk cache strategy, so each load reads the source
        // again.
        noCacheOptions = RequestOptions.bitmapTransform(bitmapPool).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * The same size value serves as the placeholder resource id.
     */
    public static void load(Context context, ByteSource source, ImageView view, int size) {
        AppGlide.with(context)
                .load(source)
                .placeholder(size)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(view);
    }

    /**
     * Here size is both the placeholder resource id and the timeout in milliseconds.
     */
    public static void loadDontAnimate(Context context, ByteSource source, ImageView view, int size) {
        AppGlide.with(context)
                .load(source)
                .placeholder(size)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(size)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(view);
    }

    /**
     * The shared options are applied first so that the placeholder and timeout set after them stay
     * on the request.
     */
    public static void loadNoCache(Context context, ByteSource source, ImageView view, int size) {

        AppGlide.with(context)
                .load(source)
                .apply(noCacheOptions)
                .placeholder(size)
                .timeout(size)
                .into(view);
    }

    /**
     * Uses the shared RGB_565 options, which leave caching at its defaults.
     */
    public static void loadCached(Context context, ByteSource source, ImageView view, int size) {
        AppGlide.with(context)
                .load(source)
                .apply(rgbOptions)
                .placeholder(size)
                .timeout(size)
                .into(view);
    }

}
