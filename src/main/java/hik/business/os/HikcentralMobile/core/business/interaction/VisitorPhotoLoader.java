package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 功能: 访客照片加载
 */

public class VisitorPhotoLoader extends InteractionAction {
    private OSACVisitorEntity visitor;
    private Bitmap photo;
    private VisitorPhotoCallback callback;

    /**
     * 初始化
     * @param v         访客
     * @param cb        回调接口
     */
    public VisitorPhotoLoader(OSACVisitorEntity v, VisitorPhotoCallback cb) {
        this.visitor = v;
        this.callback = cb;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onVisitorPhotoLoaded(visitor, photo, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();

        // Visitors always get the thumbnail, because true is passed. The photo stays null when no
        // bytes come back or decoding fails.
        byte[] data = visitor.requestPersonPhoto(true, error);
        if (data != null  && data.length > 0) {
            photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return error;
    }

    /**
     * 访客照片加载回调接口
     */
    public interface VisitorPhotoCallback {
        void onVisitorPhotoLoaded(OSACVisitorEntity v, Bitmap photo, XCError error);
    }
}
