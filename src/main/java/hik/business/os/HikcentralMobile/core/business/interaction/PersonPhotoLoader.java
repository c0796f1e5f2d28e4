package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 功能：人员照片加载
 */

public class PersonPhotoLoader extends InteractionAction {
    private OSBPersonEntity person;
    private boolean thumbnail;
    private Bitmap photo;
    private PhotoCallback callback;

    /**
     * 初始化
     * @param p         人员实体
     * @param thumbnail 标识：获取大图或者缩略图。 true 缩略。 false 大图
     * @param cb        回调接口
     */
    public PersonPhotoLoader(OSBPersonEntity p, boolean thumbnail, PhotoCallback cb) {
        this.person = p;
        this.thumbnail = thumbnail;
        this.callback = cb;
    }

    /**
     * Runs after run(). The person is passed back so one callback can tell which entity the result
     * is for. The photo is null when nothing was loaded.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onPersonPhotoLoaded(person, this.photo, error);
        }
    }

    /**
     * The photo stays null when the request returns no bytes or decoding fails. The caller still
     * gets the error object that the request filled in.
     */
    @Override
    public XCError run() {
        XCError error = new XCError();
        // A thumbnail value of true asks for the small picture and false asks for the full-size
        // one.
        byte[] data = person.requestPersonPhoto(thumbnail, error);
        if (data != null && data.length > 0) {
            photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return error;
    }

    /**
     * 人员照片加载回调接口
     */
    public interface PhotoCallback {
        void onPersonPhotoLoaded(OSBPersonEntity person, Bitmap photo, XCError error);
    }
}
