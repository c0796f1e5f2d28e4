/*
 * Copies a ByteBuffer's remaining bytes into a new array. For example, position 2 and limit 6 give
 * 4 bytes.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.nio.ByteBuffer;

/**
 * 字节数组工具
 */
public class ByteArrayUtil {

    /**
     * 取出缓冲区从position到limit的字节, 不改变缓冲区的位置; null返回null
     */
    public static byte[] toByteArray(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // The duplicate shares the content but has its own position, so reading from it leaves the
        // caller's position untouched.
        ByteBuffer view = buffer.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        return bytes;
    }
}
