package hik.business.os.HikcentralMobile.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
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
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Plain RequestOptions are copied into a new AppRequestOptions, so later casts of the
        // stored options to the app type succeed.
        if (!(requestOptions instanceof AppRequestOptions)) {
            super.setRequestOptions((new AppRequestOptions()).apply(requestOptions));
        } else {
            super.setRequestOptions(requestOptions);
        }
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the base call builds through as, which creates
        // AppRequestBuilder.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object model) {
        // Loads go through the drawable builder, so the result is typed as Drawable.
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // All builders are created here, which makes the casts in the other methods hold.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}
