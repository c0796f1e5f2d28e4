package hik.common.hi.core.function.media.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import hik.common.hi.core.function.media.item.CaptureParams;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片输出类
 *
 */
public class PictureWriter {

    /**
     * 缩略图标准
     */
    private static final int MEDIA_THUMBNAIL_WIDTH = 88;
    /**
     * 88 by 72 is the size of every saved thumbnail, whatever the source aspect ratio.
     */
    private static final int MEDIA_THUMBNAIL_HEIGTH = 72;
    /**
     * 6336 pixels, used as the target area when choosing the decode sample size.
     */
    private static final int MEDIA_THUMBNAIL_MAX_SIZE = MEDIA_THUMBNAIL_HEIGTH * MEDIA_THUMBNAIL_WIDTH;

    /**
     * 保存jpg
     *
     * @param bmp   图片数据
     * @param dstPath 保存路径
     * @return 是否成功
     */
    private static boolean saveBitmapAsJpeg(Bitmap bmp, String dstPath) {
        if (bmp == null) {
            return false;
        }

        // createFile returns null on failure, and the JPEG is never written in that case.
        File f = MediaStorage.createFile(dstPath);
        if (f == null) {
            return false;
        }

        //写入文件
        boolean is = false;
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // Quality 100 asks for the least lossy JPEG encoding.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            is = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so a failed save leaves no truncated image behind.
            f.delete();
        }

        return is;
    }

    /**
     * 保存截图<br/>
     * 会根据图片的原始尺寸缩小，缩放至88*72
     *
     * @param dstPath    保存路径
     * @param captureParams 截图参数
     * @return 是否成功
     */
    public static boolean saveCapture(String dstPath, CaptureParams captureParams) {
        boolean ret = false;
        if (captureParams == null || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        // The source dimensions only set the sample size, while the buffer itself must hold an
        // encoded image that BitmapFactory can decode.
        Bitmap bmp = decodeThumbnail(captureParams.getData(), captureParams.getDataLength(),
        		captureParams.getWidth(), captureParams.getHeight());
        if (bmp != null) {
            // If decoding fails, nothing is written and the method returns false.
            ret = saveBitmapAsJpeg(bmp, dstPath);
        }
        return ret;
    }

    /**
     * 保存图像数据<br/>
     * 按原样写入文件
     *
     * @param dstPath     保存路径
     * @param buff 图像数据
     * @param len  写入长度
     * @return 是否成功
     */
    public static boolean saveBytes(String dstPath, byte[] buff, int len) {
        if (buff == null || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        //准备文件
        File f = MediaStorage.createFile(dstPath);
        if (f == null) {
            return false;
        }
        //写入文件
        boolean is = false;
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // len must lie between 0 and buff.length, otherwise write throws and the file is
            // deleted.
            fos.write(buff, 0, len);
            fos.flush();
            fos.close();
            is = true;
        } catch (Exception e) {
            e.printStackTrace();
            f.delete();
        }

        return is;
    }

    /**
     * Only null and zero values are rejected; negative sizes pass this check.
     */
    public static boolean hasValidImageData(byte[] buff, int len, int width, int height) {
    	boolean ret = true;

    	if(buff == null) ret = false;
    	else if(len == 0) ret = false;
    	else if(width == 0) ret = false;
    	else if(height == 0) ret = false;

    	return ret;
    }

    /**
     * 解压缩截图并按照缩略图标准压缩
     * @param buff   原始图像数据
     * @param buffSize 图像数据大小
     * @param width    图像宽度
     * @param height   图像高度
     * @return 缩略图，失败时为null
     */
    private static Bitmap decodeThumbnail(byte[] buff, int buffSize, int width, int height){
        if(!hasValidImageData(buff, buffSize, width, height)) {
        	return null;
        }

        Bitmap bmp = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();

        //计算缩放比例
        int ratio = width * height;
        // Integer division happens before sqrt: 1920x1080 gives 2073600/6336 = 327, sqrt is about
        // 18.08, and 18.08 - 0.5 truncates to 17. Sources smaller than 6336 pixels give 0, which
        // BitmapFactory treats as 1.
        opts.inSampleSize = (int) Math.abs(Math.sqrt(ratio / MEDIA_THUMBNAIL_MAX_SIZE) - 0.5);
        bmp = BitmapFactory.decodeByteArray(buff, 0, buffSize, opts);
        if (bmp == null){
            return null;
        }
        // 缩放至缩略图尺寸
        bmp = Bitmap.createScaledBitmap(bmp, MEDIA_THUMBNAIL_WIDTH, MEDIA_THUMBNAIL_HEIGTH, true);

        if (bmp == null){
            return null;
        }
        return bmp;
    }
}
