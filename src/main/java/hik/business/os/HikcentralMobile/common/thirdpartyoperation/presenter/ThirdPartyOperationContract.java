package hik.business.os.HikcentralMobile.common.thirdpartyoperation.presenter;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationGroup;

import java.util.List;

public interface ThirdPartyOperationContract {

    /**
     * Runs one operation group using the parameter values entered for it.
     */
    interface ThirdPartyOperationPresenter extends BaseModel{
        void execute(OperationGroup operationGroup);
    }

    interface ThirdPartyOperationView extends MvpView<ThirdPartyOperationPresenter>{
        /**
         * Lists the operation groups the user can fill in and run.
         */
        void showParams(List<OperationGroup> operationGroups);
    }
}
