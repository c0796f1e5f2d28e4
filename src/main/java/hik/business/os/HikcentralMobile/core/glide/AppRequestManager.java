package hik.business.os.HikcentralMobile.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out AppRequestBuilder and keeps default options as AppRequestOptions.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder a(Object model) {
        return load(model);
    }

    @Override
    public RequestBuilder a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    protected void a(RequestOptions requestOptions) {
        // Plain RequestOptions are copied into a new AppRequestOptions, so later casts of the
        // stored options to the app type succeed.
        if (!(requestOptions instanceof AppRequestOptions)) {
            super.a((new AppRequestOptions()).apply(requestOptions));
        } else {
            super.a(requestOptions);
        }
    }

    @Override
    public RequestBuilder h() {
        return asBitmap();
    }

    @Override
    public RequestBuilder i() {
        return asDrawable();
    }

    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the base call is expected to build through as, which creates
        // AppRequestBuilder.
        return (AppRequestBuilder<Bitmap>) super.h();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.i();
    }

    public AppRequestBuilder<Drawable> load(Object model) {
        // Loads go through the drawable builder, so the result is typed as Drawable.
        return (AppRequestBuilder<Drawable>) super.a(model);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // All builders are created here, which makes the casts in the other methods hold.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }
}
