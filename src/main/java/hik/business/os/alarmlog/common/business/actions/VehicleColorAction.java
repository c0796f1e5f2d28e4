package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleColorResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 车辆颜色
 */
public class VehicleColorAction extends BaseInterAction {


    /**
     * 请求结束监听
     */
    public interface OnFinishListener {

        /**
         * 请求车辆颜色
         */
        void onRequestColorFinish(XCError error, ArrayList<OSUVehicleColorEntity> list);

    }

    private OnFinishListener mOnFinishListener;
    private ArrayList<OSUVehicleColorEntity> mList = new ArrayList<OSUVehicleColorEntity>();

    public VehicleColorAction(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    @Override
    public void onActionFinish(XCError errorInfo) {
        super.onActionFinish(errorInfo);
        if (null!=mOnFinishListener){
            mOnFinishListener.onRequestColorFinish(errorInfo,mList);
        }
    }

    @Override
    public XCError run() {
        XCError errorInfo = new XCError();
        OSUVehicleColorResult result = OSUVehicleService.requestVehicleColorList(errorInfo);
        // A null result keeps the previous list; a non-null one replaces it wholly.
        if (null!= result){
            mList.clear();
            // The listener later receives this same list object after onActionFinish.
            mList.addAll(result.getVehicleColors());
        }
        return errorInfo;
    }
}
