package hik.business.os.HikcentralMobile.core.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder that keeps the AppRequestBuilder type through chained calls; each override
 * calls the base method of the same name.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; only AppRequestManager.as creates instances.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Clone delegates to cloneBuilder to return the subclass.
        return cloneBuilder();
    }

    /**
     * The model becomes the Glide model, so a ByteSource here selects the registered
     * ByteModelLoader.
     */
    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    public AppRequestBuilder<TranscodeType> loadString(String model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Adds to the existing listeners, while listener replaces them.
     */
    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Options applied later overwrite the same settings made earlier in the chain.
     */
    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Timeout is in milliseconds.
     */
    @Override
    public AppRequestBuilder<TranscodeType> timeout(int timeout) {
        return (AppRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }
}
