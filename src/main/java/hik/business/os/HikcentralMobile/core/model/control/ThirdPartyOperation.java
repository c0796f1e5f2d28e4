package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.OperationGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationParam;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation adapter that converts its parameter entities to the UI interface.
 */
public class ThirdPartyOperation extends OSTThirdOperationEntity implements OperationGroup {
    @Override
    public List<OperationParam> getParams() {
        List<OSTThirdParamEntity> params = super.getOperationPatrams();
        List<OperationParam> operationParams = new ArrayList<>();
        for (OSTThirdParamEntity item : params) {
            operationParams.add((OperationParam) item);
        }
        return operationParams;
    }
}
