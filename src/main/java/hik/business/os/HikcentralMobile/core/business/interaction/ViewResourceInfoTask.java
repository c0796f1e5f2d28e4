package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceHolder;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 功能: 查看资源
 */

public class ViewResourceInfoTask extends InteractionAction {
    private IUIView viewItems;
    private ResourceInfoCallback callback;

    /**
     * 初始化
     * @param items    资源实体
     * @param cb            回调接口
     */
    public ViewResourceInfoTask(IUIView items,
                                   ResourceInfoCallback cb) {
        this.viewItems = items;
        this.callback = cb;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onResourceInfoRequested(error);
        }
    }

    /**
     * Every list item must be a ResourceHolder whose resource is an IOSBLogicalResourceEntity, or
     * the casts throw. All requests write into the one error object that is returned.
     */
    @Override
    public XCError run() {
        XCError error = new XCError();
        if (this.viewItems != null) {
            for (int i = 0; i < viewItems.getViewItemList().size(); i++) {
                IOSBLogicalResourceEntity res = (IOSBLogicalResourceEntity) viewItems
                        .getViewItemList().get(i).getResource();
                // 门禁点，卡口点
                if ((res instanceof OSACDoorEntity) || (res instanceof
                        OSUCarCheckUnitEntity)) {
                    res.requestLogicalResourceInfo(error);
                }
            }
        }
        return error;
    }

    /**
     * 操作回调接口
     */
    public interface ResourceInfoCallback {
        void onResourceInfoRequested(XCError error);
    }
}
