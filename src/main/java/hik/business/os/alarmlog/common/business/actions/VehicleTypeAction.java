package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleTypeResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 车辆类型
 */
public class VehicleTypeAction extends BaseInterAction {


    /**
     * 请求结束监听
     */
    public interface OnFinishListener {

        /**
         * 请求车辆类型
         */
        void onRequestTypeFinish(XCError error, ArrayList<OSUVehicleTypeEntity> list);

    }

    private OnFinishListener mOnFinishListener;
    private ArrayList<OSUVehicleTypeEntity> mList = new ArrayList<OSUVehicleTypeEntity>();

    public VehicleTypeAction(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    @Override
    public void onActionFinish(XCError errorInfo) {
        super.onActionFinish(errorInfo);
        if (null!=mOnFinishListener){
            mOnFinishListener.onRequestTypeFinish(errorInfo,mList);
        }
    }

    @Override
    public XCError run() {
        XCError errorInfo = new XCError();
        OSUVehicleTypeResult result = OSUVehicleService.requestVehicleTypeList(errorInfo);
        // A null result keeps the previous list; a non-null one replaces it wholly.
        if (null!=result){
            mList.clear();
            // The listener later receives this same list object after onActionFinish.
            mList.addAll(result.getVehicleTypes());
        }
        return errorInfo;
    }
}
