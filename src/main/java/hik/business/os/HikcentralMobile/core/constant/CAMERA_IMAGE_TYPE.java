package hik.business.os.HikcentralMobile.core.constant;

/**
 * Camera image size presets. Width and height are in pixels, and each preset halves the previous
 * one: 352x288, then 176x144, then 88x72.
 */
public enum CAMERA_IMAGE_TYPE {
    CAMERA_IMAGE_TYPE_BIG("BIG", 352, 288),
    CAMERA_IMAGE_TYPE_SMALL("SMALL", 176, 144),
    CAMERA_IMAGE_TYPE_THUMBNAIL("THUMBNAIL", 88, 72);

    CAMERA_IMAGE_TYPE(String type, int width, int height) {
        this.mType = type;
        this.mWidth = width;
        this.mHeight = height;
    }

    String mType;
    int mWidth;
    int mHeight;

    public int getHeight() {
        return mHeight;
    }

    /**
     * The type string is the tag name such as "BIG", kept separate from the enum constant name.
     */
    public String getType() {
        return mType;
    }

    public int getWidth() {
        return mWidth;
    }
}
