package hik.business.os.HikcentralMobile.core.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.xcfoundation.XCError;

import java.nio.ByteBuffer;

/**
 * 将ByteSource适配成Glide加载数据的方式
 */
public class ByteBufferFetcher implements DataFetcher<ByteBuffer> {

    /**
     * One fetcher serves one load of a single source.
     */
    private ByteSource source;

    public ByteBufferFetcher(ByteSource source) {
        this.source = source;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
        XCError error = new XCError();
        // readBytes runs synchronously on whatever thread Glide calls loadData on.
        byte[] bytes = source.readBytes(error);
        // Data is delivered only when the error equals the empty error and bytes are non-null; any
        // other result is reported to the callback as a load failure.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) && null != bytes) {
            // Wraps the array without copying, so the source must not reuse or change it
            // afterwards.
            callback.onDataReady(ByteBuffer.wrap(bytes));
        } else {
            callback.onLoadFailed(new Exception("Failed to read bytes from source"));
        }
    }

    @Override
    public void cleanup() {

    }

    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public void cancel() {
        // DO NOTHING
    }

    @Override
    public DataSource getDataSource() {
        // Reported as local data, so Glide treats the bytes as produced on the device.
        return DataSource.LOCAL;
    }
}
