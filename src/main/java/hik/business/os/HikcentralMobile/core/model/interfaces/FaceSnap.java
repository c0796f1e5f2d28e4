package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;

/**
 * Face snapshot: images by type, snap type and an error code.
 */
public interface FaceSnap {
    /**
     * 获取指定类型的抓拍图片
     *
     * @param type 指定类型
     * @return
     */
    Bitmap getImage(CAMERA_IMAGE_TYPE type);

    /**
     * 获取人脸抓拍的类型
     *
     * @return 抓拍类型
     */
    int getType();
    
    /**
     * 获取错误码
     *
     * @return errorCode
     */
    int getErrorCode();
}
