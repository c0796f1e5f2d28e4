package hik.business.hi.portal.delegate;

import android.graphics.Bitmap;

/**
 * Description:校验码
 */
public abstract class VerificationCode {

    /**
     * The code text and its image are stored separately; either may be null.
     */
    private String mCode;
    /**
     * The Bitmap is stored as a reference, not copied.
     */
    private Bitmap mCodeImage;

    /**
     * 获取校验码
     *
     * @return
     */
    public String getCode() {
        return mCode;
    }

    /**
     * 获取校验码图片
     *
     * @return
     */
    public Bitmap getCodeImage() {
        return mCodeImage;
    }

    /**
     * 设置校验码
     * @param code
     */
    public void setCode(String code) {
        mCode = code;
    }

    /**
     * 设置校验码图片
     * @param image
     */
    public void setCodeImage(Bitmap image) {
        mCodeImage = image;
    }

}
