package hik.common.os.hcmthirdpartybusiness.domain;

import java.util.List;

/**
 * One operation a third-party resource can run, passed back to operationAction on its owner.
 */
public class OSTThirdOperationEntity
{
    public native String getGuid();

    public native String getOperationName();

    /**
     * Parameter list for this operation; the method name is spelled as it stands.
     */
    public native List<OSTThirdParamEntity> getOperationPatrams();
}
