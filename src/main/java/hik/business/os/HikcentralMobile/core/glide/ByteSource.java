package hik.business.os.HikcentralMobile.core.glide;

import hik.common.os.xcfoundation.XCError;

/**
 * Model type handed to Glide; the instance itself becomes the cache key, so it needs stable equals
 * and hashCode.
 */
public interface ByteSource {

    /**
     * 读取数据，Glide加载数据时将调用此方法
     */
    byte[] readBytes(XCError error);
}
