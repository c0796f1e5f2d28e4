package hik.business.os.HikcentralMobile.core.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvehiclebusiness.params.OSUMarkRule;
import hik.common.os.xcfoundation.XCRect;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 图片的处理工具类
 */

public final class BitmapUtil {

    /**
     * 对图片进行比例缩放
     */
    public static Bitmap scaleBitmap(Bitmap origin, float scaleX, float scaleY) {
        // The scratch bitmap has the source's size, so the scale factors never change the output
        // size here; only the matrix passed to createBitmap does.
        Bitmap tempScale = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);

        int scaleWidth = tempScale.getWidth();
        int scaleHeight = tempScale.getHeight();

        Canvas canvas = new Canvas(tempScale);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // The source region is the full original, so the result is the original scaled by scaleX
        // and scaleY; e.g. 200x100 with 0.5, 0.5 gives 100x50.
        Bitmap resizedBitmap = Bitmap.createBitmap(origin, 0, 0, scaleWidth, scaleHeight, matrix, true);

        Rect rect1 = new Rect(0, 0, origin.getWidth(), origin.getHeight());
        Rect rect2 = new Rect(0, 0, scaleWidth, scaleHeight);

        // Draws into the scratch canvas only; the returned bitmap is resizedBitmap, not tempScale.
        canvas.drawBitmap(resizedBitmap, rect1, rect2, null);

        return resizedBitmap;
    }


    /**
     * 图片旋转
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // createBitmap may return the same instance when the matrix is identity (for example an
        // angle of 0).
        Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        if (null == newBitmap) {
            newBitmap = bmp;
        }
        // The input is recycled only when a distinct bitmap came back, so callers must not reuse
        // bmp after a real rotation.
        if (bmp != newBitmap) {
            bmp.recycle();
        }

        return newBitmap;
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        // maxSize is in KB; memory is measured as rowBytes times height, e.g. 1920x1080 ARGB_8888
        // is 8294400 bytes.
        int memoryLimit = maxSize * 1024;
        int sizeFlag = bitmap.getRowBytes() * bitmap.getHeight();
        LogUtil.log("ImageUtil", "     height original:       " + bitmap.getHeight());
        LogUtil.log("ImageUtil", "     weight original:       " + bitmap.getWidth());
        LogUtil.log("ImageUtil", "     memory original:       " + sizeFlag);
        if (sizeFlag > memoryLimit){
            // The area must shrink by this ratio, so each side is scaled by its square root; 5000
            // KB against 8294400 bytes gives about 0.617 area and 0.786 per side.
            float sample = (float)memoryLimit / (float)sizeFlag;
            LogUtil.log("ImageUtil",  "     sample:       " + sample);
            Matrix matrix = new Matrix();
            matrix.setScale(((float)Math.sqrt(sample)), ((float)Math.sqrt(sample)));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            LogUtil.log("ImageUtil",  "     height :       " + bitmap.getHeight());
            LogUtil.log("ImageUtil",  "     weight :       " + bitmap.getWidth());
            sizeFlag = bitmap.getHeight() * bitmap.getRowBytes();
            LogUtil.log("ImageUtil",  "     memory :       " + sizeFlag);
        }

        // Returns the input unchanged when it already fits, so the result may be the same
        // instance.
        return bitmap;
    }

    @Deprecated
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }

        int newWidth = bitmap.getWidth();
        int newHeight = bitmap.getHeight();
        Bitmap outPutBitmap;
        // Same size returns the input itself, not a copy.
        if (newWidth == width && newHeight == height) {
            outPutBitmap = bitmap;
            return outPutBitmap;
        }

        // 计算缩放比例
        float scaleWidth = ((float) width) / newWidth;
        float scaleHeight = ((float) height) / newHeight;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        try {
            // 得到新的图片
            outPutBitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, true);
        } catch (OutOfMemoryError e) {
            // One retry after a collection request; a second OutOfMemoryError propagates to the
            // caller.
            System.gc();
            System.runFinalization();
            outPutBitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, true);
        }
        return outPutBitmap;
    }

    /**
     * 裁剪bitmap 四周参数为0~1 非像素值
     */
    public static Bitmap cropBitmap(Bitmap bitmap, XCRect rect) {
        float left = rect.getLeft();
        float top = rect.getTop();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rect edges are fractions of the bitmap size; e.g. left 0.25 on width 400 gives x 100.
        int x = (int) (width * left);
        int y = (int) (height * top);
        int right = (int) (width * (rect.getRight() - rect.getLeft()));
        int bottom = (int) (height * (rect.getBottom() - rect.getTop()));
        // Null is returned for zero-size or oversize crops; x plus width past the edge is not
        // checked here.
        if (right == 0 || bottom == 0 || right > width || bottom > height) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, right, bottom, null, false);
    }

    /**
     * @param bitmap       原图
     * @param vehicleRules 标记规则
     * @return 图片
     */

    public static Bitmap drawMarkRules(Bitmap bitmap, List<OSUMarkRule> vehicleRules) {
        // The input may be recycled below, so the caller's bitmap must not be used after this
        // call.
        bitmap = compressBitmap(bitmap, 5000); // 最大绘制 5M
        int pictureWidth = bitmap.getWidth();
        int pictureHeight = bitmap.getHeight();

        Paint paint = new Paint();
        // A mutable ARGB_8888 copy is needed because Canvas cannot draw into an immutable bitmap.
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();

        Canvas c = new Canvas(newBitmap);

        for (OSUMarkRule markRule : vehicleRules) {
            // Only rectangle rules are drawn; other shapes are skipped.
            if (markRule.getShape() == OSUMarkRule.MARK_RULE_SHAPE.RECT.ordinal()) {
                String color = markRule.getColor();
                // Colors may arrive without the leading hash, which Color.parseColor requires.
                if (!color.contains("#")) {
                    color = "#" + color;
                }
                paint.setColor(Color.parseColor(color));
                paint.setStrokeWidth(markRule.getThickness());
                paint.setStyle(Paint.Style.STROKE);
                // Points are "left,top,width,height" as fractions of the picture; fewer than four
                // values throws.
                String[] rules = markRule.getPoints().split(",");
                float left = Float.parseFloat(rules[0]);
                float top = Float.parseFloat(rules[1]);
                float width = Float.parseFloat(rules[2]);
                float height = Float.parseFloat(rules[3]);
                c.drawRect(
                        pictureWidth * left,
                        pictureHeight * top,
                        pictureWidth * (left + width),
                        pictureHeight * (top + height),
                        paint);
            }

        }
        return newBitmap;
    }

    /**
     * @param path 图片路径
     * @return 位图，失败时返回null
     */

    public static Bitmap decodeBitmap(String path) {
        // App-specific directories and pre-Q devices are decoded by path; otherwise access goes
        // through MediaStore.
        if (path.contains("Android/data/") || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return BitmapFactory.decodeFile(path);
        } else {
            Uri uri = getMediaUri(path);
            Bitmap bitmap = null;
            if (null != uri) {
                try (ParcelFileDescriptor pfd = HiFrameworkApplication.getInstance()
                        .getContentResolver()
                        .openFileDescriptor(uri, "r")) {
                    // Null is returned if the file cannot be opened or decoded.
                    bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }
    }

    private static Uri getMediaUri(String path) {
        Cursor cursor = HiFrameworkApplication.getInstance().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{path},
                        null);
        // Looks up an existing MediaStore row by file path and builds its content Uri from the id.
        if (null != cursor && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id + "");
        } else if (new File(path).exists()) {
            if (null != cursor) cursor.close();
            // An existing file with no MediaStore row is inserted so it gets a Uri; this writes to
            // the media store.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return HiFrameworkApplication.getInstance().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            if (null != cursor) cursor.close();
            return null;
        }
    }

    public static Bitmap decodeBytes(byte[] bytes) {

        SoftReference<Bitmap> bitmapSoftReference = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Always decodes at half width and height, a quarter of the pixels.
        options.inSampleSize = 2;
        InputStream isJpg = new ByteArrayInputStream(bytes);
        // The soft reference is read right after decoding while the local still holds the bitmap,
        // so it does not make the result collectable here.
        bitmapSoftReference = new SoftReference<Bitmap>(BitmapFactory.decodeStream(isJpg, null, options));
        Bitmap bitmap = bitmapSoftReference.get();
        try {
            if (null != isJpg) {
                isJpg.close();
                isJpg = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeBytesSampled(byte[] bytes, int inSampleSize) {

        SoftReference<Bitmap> bitmapSoftReference = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize values below 1 are treated by BitmapFactory as 1.
        options.inSampleSize = inSampleSize;
        InputStream isJpg = new ByteArrayInputStream(bytes);
        bitmapSoftReference = new SoftReference<Bitmap>(BitmapFactory.decodeStream(isJpg, null, options));
        Bitmap bitmap = bitmapSoftReference.get();
        try {
            if (null != isJpg) {
                isJpg.close();
                isJpg = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate keeps the tint from spreading to other drawables that share the same constant
        // state.
        Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }
    private static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Save a bitmap to the file.
     *
     * @param src     The source of bitmap.
     * @param file    The file.
     * @param format  The format of the image.
     * @param recycle True to recycle the source of bitmap, false otherwise.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        // Any existing file is deleted and recreated before writing.
        if (isEmptyBitmap(src) || !prepareFile(file)) return false;
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100; PNG ignores the quality value.
            ret = src.compress(format, 100, os);
            if (recycle && !src.isRecycled()) src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // os is null if opening the stream threw, which would throw a NullPointerException
                // here.
                os.close();
            } catch (IOException ignored) {
            }
        }
        return ret;
    }
    /**
     * 将位图保存到文件中
     *
     * @param path 文件路径
     * @return 如果成功，返回true，否则返回false。
     */
    public static boolean saveBitmapToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        // A blank path gives a null file, so the save returns false.
        return saveBitmap(bitmap, toFile(path), format, false);
    }
    private static boolean prepareFile(File file) {
        if (file == null) return false;
        // A failed delete of an existing file stops the save.
        if (file.exists() && !file.delete()) return false;
        if (!ensureDirectory(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    private static File toFile(String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }
    private static boolean ensureDirectory(File file) {
        // An existing path that is a plain file counts as failure, not as a directory.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
    @SuppressWarnings("ConstantConditions")
    private static boolean isBlank(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }
    /**
     * 图像到字节
     *
     * @param src    图片
     * @param format 图片格式
     * @return 字节
     */
    public static byte[] toByteArray(Bitmap src, Bitmap.CompressFormat format) {
        if (src == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The compress result is not checked; a failed compress yields whatever bytes were
        // written.
        src.compress(format, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap cropToAspect(Bitmap bitmap, XCRect originRect) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float bitmapAspect = width / height;
        float rectWidth = (originRect.getRight() - originRect.getLeft()) * width;
        float rectHeight = (originRect.getBottom() - originRect.getTop()) * height;
        float rectAspect = rectWidth / rectHeight;
        float left, right, top, bottom;
        // The rect is first widened or narrowed toward a square in fractional units, then grown
        // around its own center.
        if (bitmapAspect > rectAspect) {
            if (rectWidth < rectHeight) {
                top = originRect.getTop();
                bottom = originRect.getBottom();
                float boxW = originRect.getBottom() - originRect.getTop();
                float addW = boxW - (originRect.getRight() - originRect.getLeft());
                left = originRect.getLeft() - addW / 2;
                // Written as not greater than zero so that NaN is also clamped to 0.
                if (!(left > 0)) {
                    left = 0;
                }
                right = originRect.getRight() + addW / 2;
                if (right > 1) {
                    right = 1;
                }
            } else {
                left = originRect.getLeft();
                right = originRect.getRight();
                float boxH = originRect.getBottom() - originRect.getTop();
                float addH = boxH - (originRect.getRight() - originRect.getLeft());
                top = originRect.getTop() + addH / 2;
                // If the adjustment would invert the edges, the original edge is kept.
                if (top >= originRect.getBottom()) {
                    top = originRect.getTop();
                }
                bottom = originRect.getBottom() - addH / 2;
                if (bottom <= originRect.getTop()) {
                    bottom = originRect.getBottom();
                }
            }
        } else if (bitmapAspect < rectAspect) {
            if (rectWidth < rectHeight) {
                left = originRect.getLeft();
                right = originRect.getRight();
                float boxH = originRect.getRight() - originRect.getLeft();
                float addH = boxH - (originRect.getBottom() - originRect.getTop());
                top = originRect.getTop() + addH / 2;
                if (top >= originRect.getBottom()) {
                    top = originRect.getTop();
                }
                bottom = originRect.getBottom() - addH / 2;
                if (bottom <= originRect.getTop()) {
                    bottom = originRect.getBottom();
                }
            } else {
                top = originRect.getTop();
                bottom = originRect.getBottom();
                float boxW = originRect.getRight() - originRect.getLeft();
                float addW = boxW - (originRect.getBottom() - originRect.getTop());
                left = originRect.getLeft() - addW / 2;
                if (!(left > 0)) {
                    left = 0;
                }
                right = originRect.getRight() + addW / 2;
                if (right > 1) {
                    right = 1;
                }
            }
        } else {
            left = originRect.getLeft();
            top = originRect.getTop();
            right = originRect.getRight();
            bottom = originRect.getBottom();
        }
        // 各边以原边为中心向外扩展一倍，均基于扩展前的值计算
        float newLeft = left * 2 - right;
        if (!(newLeft > 0)) {
            newLeft = 0;
        }
        float newTop = top * 2 - bottom;
        if (!(newTop > 0)) {
            newTop = 0;
        }
        float newRight = right * 2 - left;
        if (newRight > 1) {
            newRight = 1;
        }
        float newBottom = bottom * 2 - top;
        if (newBottom > 1) {
            newBottom = 1;
        }
        XCRect newRect = new XCRect();
        newRect.setLeft(newLeft);
        newRect.setBottom(newBottom);
        newRect.setRight(newRight);
        newRect.setTop(newTop);
        // Null is returned if the expanded rect has zero size.
        return BitmapUtil.cropBitmap(bitmap, newRect);
    }
}
