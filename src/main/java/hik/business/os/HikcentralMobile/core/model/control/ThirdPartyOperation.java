package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIThirdOperation;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIThirdParam;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation adapter that converts its parameter entities to the UI interface.
 */
public class ThirdPartyOperation extends OSTThirdOperationEntity implements IUIThirdOperation {
    @Override
    public List<IUIThirdParam> getParams() {
        List<OSTThirdParamEntity> params = super.getOperationPatrams();
        List<IUIThirdParam> params2 = new ArrayList<>();
        for (OSTThirdParamEntity item : params) {
            params2.add((IUIThirdParam) item);
        }
        return params2;
    }
}
