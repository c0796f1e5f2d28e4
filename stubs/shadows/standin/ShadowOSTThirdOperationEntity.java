/*
 * Stand-in for one operation of a third-party resource, read from its record; its parameters are
 * made through the third-party library's bridge.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSTThirdOperationEntity.class)
public class ShadowOSTThirdOperationEntity {

    @RealObject
    private OSTThirdOperationEntity real;

    private List<OSTThirdParamEntity> params;

    private JsonObject record() {
        return ResourceData.record(real);
    }

    @Implementation
    protected String getOperationName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected List<OSTThirdParamEntity> getOperationPatrams() {
        if (params == null) {
            params = new ArrayList<>();
            for (JsonObject param : BaseData.objects(record().getAsJsonArray("params"))) {
                OSTThirdParamEntity entity = (OSTThirdParamEntity) ShadowHCMThirdPartyBusinessSDK.bridge.createThirdParamEntity();
                StandInServer.get().record(entity).add("definition", param);
                params.add(entity);
            }
        }
        return params;
    }
}
