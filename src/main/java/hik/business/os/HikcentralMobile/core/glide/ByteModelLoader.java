package hik.business.os.HikcentralMobile.core.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

/**
 * Turns a ByteSource into load data whose key is the source object itself.
 */
public class ByteModelLoader implements ModelLoader<ByteSource, ByteBuffer> {

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(ByteSource byteSource, int width, int height, Options options) {
        // Width, height and options are ignored; every request for the same source shares one key.
        return new ModelLoader.LoadData<>(createKey(byteSource), new ByteBufferFetcher(byteSource));
    }

    protected Key createKey(Object byteSource) {
        // The key relies on the source's own equals and hashCode, so two different sources that
        // compare equal share a cache entry.
        return new ObjectKey(byteSource);
    }

    @Override
    public boolean handles(ByteSource byteSource) {
        // 默认处理所有的请求
        return true;
    }
}
