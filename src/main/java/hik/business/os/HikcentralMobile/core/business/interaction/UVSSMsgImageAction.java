package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageUVSS;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads one UVSS image for a vehicle message and hands it to the listener once the action
 * finishes.
 */
public class UVSSMsgImageAction extends InteractionAction {

    private OSUVehicleMessageUVSS vehicleMessage;
    private UVSSMsgImageType imageType;
    private UVSSMsgImageListener listener;
    private Bitmap bitmap;


    public enum UVSSMsgImageType {
        BODY, // 车身图
        BOTTOM_CURRENT, // 底盘当前图
        BOTTOM_ORIGINAL // 底盘原始图
    }

    public interface UVSSMsgImageListener {
        void onImageLoaded(OSUVehicleMessageUVSS vehicleMessage,
                           UVSSMsgImageType imageType, Bitmap bitmap);
    }

    public UVSSMsgImageAction(OSUVehicleMessageUVSS vehicleMessage, UVSSMsgImageType imageType,
                              UVSSMsgImageListener listener) {
        this.vehicleMessage = vehicleMessage;
        this.imageType = imageType;
        this.listener = listener;
    }

    @Override
    public XCError run() {
        byte[] data = null;
        XCError error = new XCError();
        switch (imageType) {

            case BODY:
                data = vehicleMessage.requestCarBodyPicture(error);
                break;

            case BOTTOM_CURRENT:
                data = vehicleMessage.requestCarBottomPicture(error);
                break;

            case BOTTOM_ORIGINAL:
                data = vehicleMessage.requestStdCarBottomPicture(error);
                break;

            default:
                break;
        }
        // Empty or missing data leaves bitmap null, and the listener still gets called with null.
        if (null != data && data.length != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 of the width and height, so a 4000x3000 image becomes 500x375, which
            // keeps memory low.
            options.inSampleSize = 8;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (Exception e) {
                LogUtil.log("UVSSMsgImageAction", e.getMessage());
            }
        }
        // The request error is returned even if decoding failed; a decode failure is only logged.
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (null != listener) {
            listener.onImageLoaded(vehicleMessage, imageType, bitmap);
        }
    }

}
