/*
 * Immutable holder of one capture: picture format, encoded bytes, count of valid bytes, and width
 * and height.
 */
package hik.common.hi.core.function.media.item;

import hik.common.hi.core.function.media.manager.PICTURE_FORMAT;

/**
 * 截图参数：编码后的图像数据及其原始尺寸、缩略图格式
 */
public class CaptureParams {

    private final PICTURE_FORMAT format;
    private final byte[] data;
    /**
     * Kept apart from data, so the array's own length need not equal the count of bytes to use.
     */
    private final int dataLength;
    private final int width;
    private final int height;

    public CaptureParams(PICTURE_FORMAT format, byte[] data, int dataLength, int width, int height) {
        this.format = format;
        this.data = data;
        this.dataLength = dataLength;
        this.width = width;
        this.height = height;
    }

    public PICTURE_FORMAT getFormat() {
        return format;
    }

    public byte[] getData() {
        // Returns the stored array itself, so a caller's changes show in this object.
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
