package hik.business.os.HikcentralMobile.common.thirdpartyoperation.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.ThirdPartyOperationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationParam;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs third-party operations for a map resource and reports failures. Failures clear the entered
 * values and close the hosting activity.
 */
public class ThirdPartyOperationPresenterImpl extends BasePresenter implements ThirdPartyOperationContract.ThirdPartyOperationPresenter, ThirdPartyOperationTask.OperationCallback {

    private ThirdPartyOperationContract.ThirdPartyOperationView view;
    private Resource logicalResource;
    private Context context;

    public ThirdPartyOperationPresenterImpl(Context context,ThirdPartyOperationContract.ThirdPartyOperationView view) {
        super(context);
        this.view = view;
        this.view.setPresenter(this);
        this.context = context;
    }

    /**
     * Only a MapResource is kept. Any other type leaves logicalResource null, so execute ignores
     * every request.
     */
    public void setLogicalResource(Resource logicalResource){
        if(logicalResource instanceof MapResource){
            this.logicalResource = logicalResource;
            view.showParams(((MapResource) logicalResource).getOperations2());
        }
    }

    @Override
    public void execute(OperationGroup operation) {
        if (null != logicalResource) {
            view.showLoading();
            List<OperationParam> operationParams = new ArrayList<>();
            // Parameters with an empty value are skipped. For the rest, the entered value is
            // copied into paramValue. The filtered list only checks that something was entered;
            // the task receives the whole group.
            for (OperationParam param : operation.getParams()) {
                if (TextUtils.isEmpty(param.getValue())){
                    continue;
                }
                param.setParamValue(param.getValue());
                operationParams.add(param);
            }
            // When every parameter is empty, no task starts: the user is prompted, and loading is
            // dismissed here because no callback will do it.
            if(ListUtils2.isEmpty(operationParams)){
                ToastUtil.showToast(HiFrameworkApplication.getInstance(), R.string.os_hcm_PleaseEnterNecessary, Toast.LENGTH_SHORT);
                view.dismissLoading();
                return;
            }
            ActionTask executeThirdPartyOperation = new ActionTask(new ThirdPartyOperationTask(logicalResource, operation, this));
            executeThirdPartyOperation.execute();
        }
    }

    /**
     * Clears every filled value so nothing stays in the form. An empty error shows the operation
     * result from the resource, which must then be an OSTThirdPartyEntity. Other errors go to
     * handleError. Either way, context must be an Activity, since it is finished at the end.
     */
    @Override
    public void onOperationFinished(OperationGroup operation, XCError error) {
        view.dismissLoading();
        for (OperationParam param : operation.getParams()) {
            if (TextUtils.isEmpty(param.getValue())) {
                continue;
            }
            param.setValue("");
            param.setParamValue("");
        }
        if (KnownErrors.isEmptyError(error)) {
            ToastUtil.showToast(HiFrameworkApplication.getInstance(), ((OSTThirdPartyEntity) logicalResource).getOperationResult(),Toast.LENGTH_SHORT);
        }else {
            handleError(error);
        }
        ((Activity) context).finish();
    }
}
