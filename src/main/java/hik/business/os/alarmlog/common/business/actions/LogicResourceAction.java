package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 获取逻辑资源
 */
public class LogicResourceAction extends BaseInterAction {


    onLogicResourceRequestListener mListener;

    private IOSBLogicalResourceEntity mLogicalResourceEntity;

    public LogicResourceAction(IOSBLogicalResourceEntity logicalResourceEntity, onLogicResourceRequestListener listener) {
        mListener = listener;

        mLogicalResourceEntity = logicalResourceEntity;
    }

    /**
     * Unlike the other actions, this does not call super.onActionFinish before notifying the
     * listener.
     */
    @Override
    public void onActionFinish(XCError error) {

        if (mListener != null) {
            mListener.onLogicResourceRequestFinished(error);
        }

    }

    @Override
    public XCError run() {
        XCError error = new XCError();

        // Fills the passed entity in place; the listener gets only the error.
        mLogicalResourceEntity.requestLogicalResourceInfo(error);
        return error;
    }


    public interface onLogicResourceRequestListener {
        void onLogicResourceRequestFinished(XCError error);
    }
}
