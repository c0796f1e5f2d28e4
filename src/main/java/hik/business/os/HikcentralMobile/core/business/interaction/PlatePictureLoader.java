package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;

/**
 * 功能：车牌图片加载
 */

public class PlatePictureLoader extends InteractionAction {
    private IOSUVehicleLog vehicleLog;
    private PlatePictureCallback callback;
    private Bitmap bitmap = null;

    /**
     * 车牌图片初始化
     *
     * @param vehicleLog 车辆日志
     * @param cb         回调接口
     */
    public PlatePictureLoader(IOSUVehicleLog vehicleLog, PlatePictureCallback cb) {
        this.vehicleLog = vehicleLog;
        this.callback = cb;
    }

    /**
     * The log is passed back with the picture. The picture is null for unsupported log types and
     * for empty data.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onPlatePictureLoaded(vehicleLog, bitmap, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // Type 1 logs are car check unit logs that have their own plate picture. Type 0 logs are
        // ANPR logs, and their plate is cut out of the whole vehicle picture. Any other type
        // leaves the bitmap null and returns an empty error.
        if (vehicleLog.getType() == 1) {
            byte[] data = ((OSUVehicleLogCarCheckUnit) vehicleLog).requestPlatePicture(error);
            if (data == null || data.length == 0) {
                bitmap = null;
                return error;
            }
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (vehicleLog.getType() == 0) {
            //车牌图片
            byte[] data = ((OSUVehicleLogANPR) vehicleLog).requestVehiclePicture(error);
            // The plate region is read before the data check. It is used only after the full
            // picture has been decoded.
            XCRect plateRect = ((OSUVehicleLogANPR) vehicleLog).getPlatePictureROI();
            if (data == null || data.length == 0) {
                bitmap = null;
                return error;
            }
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The crop is applied to the full decoded picture. For that reason it must come after
            // decoding.
            bitmap = BitmapUtil.cropBitmap(bitmap, plateRect);
        }
        return error;
    }

    /**
     * 车牌图片加载回调接口
     */
    public interface PlatePictureCallback {
        void onPlatePictureLoaded(IOSUVehicleLog vehicleLog, Bitmap platePicture, XCError error);
    }
}
