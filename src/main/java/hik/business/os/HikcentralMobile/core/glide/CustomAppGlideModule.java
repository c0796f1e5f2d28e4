package hik.business.os.HikcentralMobile.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.nio.ByteBuffer;

/**
 * Glide module that lets ByteSource models be loaded as ByteBuffer data through the app's own
 * loader factory.
 */
public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        // Without this registration Glide has no loader for ByteSource models and every
        // ImageLoader call would fail to find one.
        registry.prepend(ByteSource.class, ByteBuffer.class, new ByteModelLoaderFactory());
    }
}
