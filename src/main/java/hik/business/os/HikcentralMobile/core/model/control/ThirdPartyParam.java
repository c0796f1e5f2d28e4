package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.OperationParam;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;

/**
 * Parameter with a locally held value, null until setValue is called.
 */
public class ThirdPartyParam extends OSTThirdParamEntity implements OperationParam {
    private String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
