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
 * each short-named override forwards to a named method that calls the base.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each named wrapper calls the base method directly; calling the override of the same name
     * would recurse endlessly.
     */
    public AppRequestOptions autoCloneGlide() {
        return (AppRequestOptions) super.g();
    }

    public AppRequestOptions lockGlide() {
        return (AppRequestOptions) super.h();
    }

    public AppRequestOptions cloneWithHandler() {
        return (AppRequestOptions) super.i();
    }

    public AppRequestOptions cloneOptional() {
        return (AppRequestOptions) super.j();
    }

    public AppRequestOptions cloneNoCache() {
        return (AppRequestOptions) super.k();
    }

    public AppRequestOptions cloneLocked() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions a(float sizeMultiplier) {
        // The named method calls super, so this override and that method never call each other in
        // a loop.
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public BaseRequestOptions a(int placeholderResourceId) {
        return placeholder(placeholderResourceId);
    }

    @Override
    public BaseRequestOptions a(Priority priority) {
        return priority(priority);
    }

    @Override
    public BaseRequestOptions a(DecodeFormat decodeFormat) {
        return format(decodeFormat);
    }

    @Override
    public BaseRequestOptions a(Key signature) {
        return signature(signature);
    }

    @Override
    public BaseRequestOptions a(Option option, Object value) {
        return set(option, value);
    }

    @Override
    public BaseRequestOptions a(DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions a(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public BaseRequestOptions a(DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions a(Class resourceClass) {
        return decode(resourceClass);
    }

    @Override
    public BaseRequestOptions a(boolean isAnimationPoolEnabled) {
        return useAnimationPool(isAnimationPoolEnabled);
    }

    /**
     * Returns the result of the base call cast to this type, which holds only while the base
     * method returns this instance or a clone of it.
     */
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.c();
    }

    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.b(width, height);
    }

    /**
     * Merges the other options into this one; values set in other take precedence.
     */
    public AppRequestOptions apply(BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.b(other);
    }

    @Override
    public BaseRequestOptions b(int loadTimeoutMs) {
        return timeout(loadTimeoutMs);
    }

    @Override
    public BaseRequestOptions b(int width, int height) {
        return override(width, height);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions other) {
        return apply(other);
    }

    @Override
    public BaseRequestOptions b(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    public AppRequestOptions lock() {
        return (AppRequestOptions) super.f();
    }

    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.a(priority);
    }

    public AppRequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.a(decodeFormat);
    }

    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions c() {
        // Routes the base clone call to autoClone so copies keep this subclass.
        return autoClone();
    }

    public AppRequestOptions placeholder(int placeholderResourceId) {
        return (AppRequestOptions) super.a(placeholderResourceId);
    }

    public AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.a(signature);
    }

    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.a(diskCacheStrategy);
    }

    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.a(resourceClass);
    }

    public AppRequestOptions useAnimationPool(boolean isAnimationPoolEnabled) {
        return (AppRequestOptions) super.a(isAnimationPoolEnabled);
    }

    @Override
    public Object clone() {
        // Clone is routed through autoClone so a clone is still AppRequestOptions.
        return autoClone();
    }

    public AppRequestOptions timeout(int loadTimeoutMs) {
        // Timeout is in milliseconds.
        return (AppRequestOptions) super.b(loadTimeoutMs);
    }

    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.b(skipMemoryCache);
    }

    @Override
    public BaseRequestOptions f() {
        return lock();
    }

    @Override
    public BaseRequestOptions g() {
        return autoCloneGlide();
    }

    @Override
    public BaseRequestOptions h() {
        return lockGlide();
    }

    @Override
    public BaseRequestOptions i() {
        return cloneWithHandler();
    }

    @Override
    public BaseRequestOptions j() {
        return cloneOptional();
    }

    @Override
    public BaseRequestOptions k() {
        return cloneNoCache();
    }

    @Override
    public BaseRequestOptions l() {
        return cloneLocked();
    }
}
