package hik.common.hi.core.function.media.manager;

/**
 * 图片格式，{@link MediaManager#capturePicture(PICTURE_FORMAT)}
 *
 */
public enum PICTURE_FORMAT {
    /**
     * jpeg格式
     */
    JPEG,
    /**
     * bitmap格式
     */
    BMP
}
