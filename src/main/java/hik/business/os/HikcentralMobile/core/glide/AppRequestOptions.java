package hik.business.os.HikcentralMobile.core.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass whose overrides return AppRequestOptions so chained calls keep the app type;
 * each override calls the base method of the same name.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions placeholder(int placeholderResourceId) {
        return (AppRequestOptions) super.placeholder(placeholderResourceId);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    public AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean isAnimationPoolEnabled) {
        return (AppRequestOptions) super.useAnimationPool(isAnimationPoolEnabled);
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    /**
     * Merges the other options into this one; values set in other take precedence.
     */
    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * Timeout is in milliseconds.
     */
    @Override
    public AppRequestOptions timeout(int loadTimeoutMs) {
        return (AppRequestOptions) super.timeout(loadTimeoutMs);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * Clones keep this subclass, as Glide copies options through clone.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
}
