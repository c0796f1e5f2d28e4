package hik.common.os.xcfoundation;

/**
 * A size in pixels as the business SDKs take it.
 */
public class XCSize {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
