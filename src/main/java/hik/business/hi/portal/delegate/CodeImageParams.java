/*
 * Plain holder for the width and height of the verification-code image; both are 0 until set.
 */
package hik.business.hi.portal.delegate;

/**
 * The size in pixels of the verification-code image asked of the server.
 */
public class CodeImageParams {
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
