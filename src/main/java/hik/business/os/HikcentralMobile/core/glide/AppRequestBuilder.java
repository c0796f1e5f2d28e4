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
 * Request builder that keeps the AppRequestBuilder type through chained calls; each short override
 * hands off to a named method that reaches the base by super.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * Package-private; only AppRequestManager.as creates instances.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager,
                      Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> copyAsBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.f();
    }

    public AppRequestBuilder<TranscodeType> copyWithOption() {
        return (AppRequestBuilder<TranscodeType>) super.g();
    }

    public AppRequestBuilder<TranscodeType> copyWithHandler() {
        return (AppRequestBuilder<TranscodeType>) super.h();
    }

    public AppRequestBuilder<TranscodeType> copyWithLock() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    public AppRequestBuilder<TranscodeType> copyWithWait() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        // Goes to super and never to the override a(), which itself calls this method, so the pair
        // does not loop.
        return (AppRequestBuilder<TranscodeType>) super.a();
    }

    @Override
    public RequestBuilder a() {
        return cloneBuilder();
    }

    @Override
    public RequestBuilder a(BaseRequestOptions requestOptions) {
        // Routes base option merges through apply so the result keeps the builder type.
        return apply(requestOptions);
    }

    @Override
    public RequestBuilder a(RequestListener requestListener) {
        return listener(requestListener);
    }

    @Override
    public RequestBuilder a(Object model) {
        return load(model);
    }

    @Override
    public RequestBuilder a(String model) {
        // Both load overloads reach the same base entry, differing only in the declared model
        // type.
        return loadString(model);
    }

    @Override
    public BaseRequestOptions a(float sizeMultiplier) {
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

    @Override
    public RequestBuilder b(RequestListener requestListener) {
        return addListener(requestListener);
    }

    @Override
    public BaseRequestOptions b(int timeout) {
        return timeout(timeout);
    }

    @Override
    public BaseRequestOptions b(int width, int height) {
        return override(width, height);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public BaseRequestOptions b(boolean skip) {
        return skipMemoryCache(skip);
    }

    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    public AppRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.a(format);
    }

    public AppRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.a(signature);
    }

    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(strategy);
    }

    public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    public AppRequestBuilder<TranscodeType> load(Object model) {
        // The model becomes the Glide model, so a ByteSource here selects the registered
        // ByteModelLoader.
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    public AppRequestBuilder<TranscodeType> loadString(String model) {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    @Override
    public BaseRequestOptions c() {
        // Base clone calls land in cloneBuilder so the copy keeps the subclass.
        return cloneBuilder();
    }

    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.b(width, height);
    }

    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Options applied later overwrite the same settings made earlier in the chain.
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.a(useAnimationPool);
    }

    @Override
    public Object clone() {
        // Clone delegates to cloneBuilder to return the subclass.
        return cloneBuilder();
    }

    public AppRequestBuilder<TranscodeType> timeout(int timeout) {
        // Timeout is in milliseconds.
        return (AppRequestBuilder<TranscodeType>) super.b(timeout);
    }

    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Adds to the existing listeners, while listener replaces them.
        return (AppRequestBuilder) super.b(requestListener);
    }

    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.b(skip);
    }

    @Override
    public BaseRequestOptions f() {
        return copyAsBuilder();
    }

    @Override
    public BaseRequestOptions g() {
        return copyWithOption();
    }

    @Override
    public BaseRequestOptions h() {
        return copyWithHandler();
    }

    @Override
    public BaseRequestOptions i() {
        return copyWithLock();
    }

    @Override
    public BaseRequestOptions j() {
        return copyWithWait();
    }
}
