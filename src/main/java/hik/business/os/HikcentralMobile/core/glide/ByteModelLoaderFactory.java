package hik.business.os.HikcentralMobile.core.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

/**
 * 提供加载ByteSource的ModelLoaderFactory
 */
public class ByteModelLoaderFactory implements ModelLoaderFactory<ByteSource, ByteBuffer> {

    /**
     * Needs no other loaders from the multi factory, since ByteModelLoader reads straight from the
     * source.
     */
    @Override
    public ModelLoader<ByteSource, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
        // A new loader per build call; the loader holds no state.
        return new ByteModelLoader();
    }

    @Override
    public void teardown() {
        // The loaders hold nothing to release.
    }
}
