package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 功能: 三方操作任务
 */

public class ThirdPartyOperationTask extends InteractionAction {
    private Resource thirdParty;
    private OperationCallback callback;
    private OperationGroup operation;

    /**
     * 初始化
     * @param thirdParty    三方资源
     * @param operation     操作入口
     * @param cb            回调接口
     */
    public ThirdPartyOperationTask(Resource thirdParty, OperationGroup operation,
                                   OperationCallback cb) {
        this.thirdParty = thirdParty;
        this.callback = cb;
        this.operation = operation;
    }

    /**
     * The same operation object is passed back so the caller can match the result to the entry it
     * started.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onOperationFinished(operation, error);
        }
    }

    /**
     * thirdParty must be an OSTThirdPartyEntity and operation must be an OSTThirdOperationEntity.
     * Otherwise the casts throw ClassCastException.
     */
    @Override
    public XCError run() {
        XCError error = new XCError();
        ((OSTThirdPartyEntity)thirdParty).operationAction((OSTThirdOperationEntity)operation,
                error);
        return error;
    }

    /**
     * 操作回调接口
     */
    public interface OperationCallback {
        void onOperationFinished(OperationGroup operation, XCError error);
    }
}
