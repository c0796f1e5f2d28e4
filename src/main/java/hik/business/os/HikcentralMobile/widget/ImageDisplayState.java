/*
 * Holds a bitmap and a rotation in degrees. For rotations of 90 or 270 the reported width and
 * height are swapped, and the rotation matrix places the turned image inside that swapped box.
 */
package hik.business.os.HikcentralMobile.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 显示中的图片及其旋转角度; 宽高按旋转后的方向给出
 */
public class ImageDisplayState {

    private Bitmap bitmap;
    private int rotation;

    public ImageDisplayState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    private boolean isOrientationChanged() {
        // Swaps for odd quarter turns: 90 gives 1 and 270 gives 3, so they swap, while 180 gives 2
        // and does not. A rotation of 45 gives 0, so the size is not swapped.
        return (rotation / 90) % 2 != 0;
    }

    /**
     * Rotates about the bitmap's centre and moves it back to the origin.
     */
    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // For a 400x300 bitmap at 90: the centre (200,150) moves to the origin, the image
            // rotates, then it moves to (150,200). The result fills 0..300 by 0..400.
            matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        return matrix;
    }

    public int getWidth() {
        if (bitmap == null) {
            return 0;
        }
        return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getHeight() {
        if (bitmap == null) {
            return 0;
        }
        return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
    }
}
