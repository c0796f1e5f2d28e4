package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

/**
 * 描述：人脸抓拍信息
 */

public interface FaceCapture {
    /**
     * 获取抓拍图片
     * @param isThumb 是不是缩微图
     * @return 图片
     */
    Bitmap getImage(boolean isThumb);

    /**
     * 获取抓拍时间
     * @return 时间戳
     */
    long getTimestamp();

    /**
     * 获取抓拍持续时间
     * @return 持续时间
     */
    long getDuration();

    /**
     * 获取抓拍相似度
     * @return
     */
    int getSimilarity();

    /**
     * 获取抓拍相机
     * @return 相机
     */
    CameraResource getCamera();

    /**
     * 设置抓拍相机
     * @param camera 相机
     */
    void setCamera(CameraResource camera);
}
