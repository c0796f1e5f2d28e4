/*
 * Stand-in for a third-party resource of the native third-party library, read from its record:
 * whether the user may operate it ("operationControl") and its operations ("operations": guid,
 * name and parameters), made through the library's bridge. Running an operation on an online
 * resource records what was sent; its result names the operation and the values sent.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSTThirdPartyEntity.class)
public class ShadowOSTThirdPartyEntity {

    @RealObject
    private OSTThirdPartyEntity real;

    private JsonObject record() {
        return ResourceData.record(real);
    }

    @Implementation
    protected boolean isOperationControl() {
        return BaseData.flag(record(), "operationControl");
    }

    @Implementation
    protected List<OSTThirdOperationEntity> getOperations() {
        List<OSTThirdOperationEntity> operations = new ArrayList<>();
        for (JsonObject operation : BaseData.objects(record().getAsJsonArray("operations"))) {
            operations.add(StandInServer.get().entity("operation:" + getID() + ":" + BaseData.str(operation, "guid"),
                    operation, () -> (OSTThirdOperationEntity) ShadowHCMThirdPartyBusinessSDK.bridge.createThirdOperationEntity()));
        }
        return operations;
    }

    @Implementation
    protected boolean operationAction(OSTThirdOperationEntity action, XCError error) {
        if (!ResourceData.reachable(real, error)) {
            return false;
        }
        StringBuilder result = new StringBuilder(action.getOperationName() + ":");
        for (OSTThirdParamEntity param : action.getOperationPatrams()) {
            if (param.getParamValue() != null && !param.getParamValue().isEmpty()) {
                result.append(' ').append(param.getParamName()).append('=').append(param.getParamValue())
                        .append(param.getParamUnit() == null ? "" : param.getParamUnit());
            }
        }
        record().addProperty("operationResult", result.toString());
        return true;
    }

    @Implementation
    protected String getOperationResult() {
        return BaseData.str(record(), "operationResult");
    }

    @Implementation
    protected String getID() {
        return ResourceData.id(real);
    }

    @Implementation
    protected String getName() {
        return ResourceData.name(real);
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return ResourceData.area(real);
    }

    @Implementation
    protected boolean isOnline() {
        return ResourceData.online(real);
    }

    @Implementation
    protected boolean isFavorite() {
        return ResourceData.favourite(real);
    }

    @Implementation
    protected int getLogicalResourceType() {
        return ResourceData.type(real);
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean state, XCError error) {
        return ResourceData.setFavourite(real, state, error);
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return ResourceData.requestInfo(real, error);
    }
}
