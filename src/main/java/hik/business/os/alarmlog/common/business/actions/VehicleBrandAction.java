package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleBrandResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 车辆品牌
 */
public class VehicleBrandAction extends BaseInterAction {


    /**
     * 请求结束监听
     */
    public interface OnFinishListener {

        /**
         * 请求车辆品牌
         */
        void onRequestBrandFinish(XCError error, ArrayList<OSUVehicleBrandEntity> list);

    }

    private OnFinishListener mOnFinishListener;
    private ArrayList<OSUVehicleBrandEntity> mList = new ArrayList<OSUVehicleBrandEntity>();

    public VehicleBrandAction(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    @Override
    public void onActionFinish(XCError errorInfo) {
        super.onActionFinish(errorInfo);
        if (null!=mOnFinishListener){
            mOnFinishListener.onRequestBrandFinish(errorInfo,mList);
        }
    }

    @Override
    public XCError run() {
        XCError errorInfo = new XCError();
        OSUVehicleBrandResult brandResult = OSUVehicleService.requestVehicleBrandList(errorInfo);
        // A null result keeps the previous list; a non-null one replaces it wholly.
        if (null!=brandResult){
            mList.clear();
            // The listener later receives this same list object after onActionFinish.
            mList.addAll(brandResult.getVehicleBrands());
        }
        return errorInfo;
    }
}
