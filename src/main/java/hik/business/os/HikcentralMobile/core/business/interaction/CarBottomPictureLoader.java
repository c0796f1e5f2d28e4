package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;
import hik.common.os.hcmvehiclebusiness.params.OSUMarkRule;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 功能: 车底图片加载
 */

public class CarBottomPictureLoader extends InteractionAction {
    private IOSUVehicleLog vehicleLog;
    private BottomPictureCallback callback;
    private Bitmap bitmap = null;

    /**
     * 初始化
     * @param vehicleLog    车辆日志
     * @param cb        回调接口
     */
    public CarBottomPictureLoader(IOSUVehicleLog vehicleLog, BottomPictureCallback cb) {
        this.vehicleLog = vehicleLog;
        this.callback = cb;
    }

    /**
     * The log is passed back with the picture. The picture is null for logs that are not type 1,
     * for logs without a bottom picture, and for empty data.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onBottomPictureLoaded(vehicleLog, bitmap, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // Only type 1 logs are treated as car check unit logs. The cast on the next line is
        // reached only when the type is 1, because && stops early. Any other log leaves the bitmap
        // null.
        if(vehicleLog.getType() == 1 &&
                ((OSUVehicleLogCarCheckUnit) vehicleLog).existCarBottomPicture()) {
            byte[] data = ((OSUVehicleLogCarCheckUnit)vehicleLog).requestCarBottomPicture(error);
            // Missing or empty data returns at once with a null bitmap and the request's error.
            if (data == null || data.length == 0) {
                bitmap = null;
                return error;
            }
            LogUtil.log("获取车底图片", "     data.length      " + data.length);
            // The picture is decoded with a sample value of 4 before the rules are drawn. The
            // rules are drawn on this decoded bitmap.
            bitmap = BitmapUtil.decodeBytesSampled(data, 4);
            //车底图片抓拍规则画框
            List<OSUMarkRule> rules = ((OSUVehicleLogCarCheckUnit)vehicleLog).getMarkRules();
            // When there are no mark rules, the decoded picture is returned without any boxes.
            if (rules == null || rules.size() <= 0) {
                return error;
            }
            bitmap = BitmapUtil.drawMarkRules(bitmap, rules);
        }

        return error;
    }

    /**
     * 车底图片加载回调接口
     */
    public interface BottomPictureCallback {
        void onBottomPictureLoaded(IOSUVehicleLog vehicleLog, Bitmap bottomPicture, XCError error);
    }
}
