package hik.business.os.HikcentralMobile.core.webview;

import hik.business.os.HikcentralMobile.core.model.control.ThirdPartyIcon;
import hik.business.os.HikcentralMobile.core.model.control.ThirdPartyOperation;
import hik.business.os.HikcentralMobile.core.model.control.ThirdPartyParam;
import hik.business.os.HikcentralMobile.core.model.control.ThirdPartyResource;
import hik.common.os.hcmthirdpartybusiness.OSTModelFactory;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdIconEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

/**
 * Third party model factory.
 */
public class SubOstModelFactory extends OSTModelFactory {

    /**
     * Substitutes app model classes so the shared third-party module builds app-specific entities.
     */
    @Override
    public OSTThirdOperationEntity createThirdOperationEntity() {
        return new ThirdPartyOperation();
    }

    @Override
    public OSTThirdParamEntity createThirdParamEntity() {
        return new ThirdPartyParam();
    }

    @Override
    public OSTThirdPartyEntity createThirdPartyEntity() {
        return new ThirdPartyResource();
    }

    /**
     * Method name matches the superclass spelling; renaming it would stop it overriding.
     */
    @Override
    public OSTThirdIconEntity createhirdIconEntity() {
        return new ThirdPartyIcon();
    }

}
