/*
 * Stand-in for one parameter of a third-party operation: its name and unit from its
 * definition, and the value the app sets before it runs the operation.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSTThirdParamEntity.class)
public class ShadowOSTThirdParamEntity {

    @RealObject
    private OSTThirdParamEntity real;

    private String value;

    private JsonObject definition() {
        return ResourceData.record(real).getAsJsonObject("definition");
    }

    @Implementation
    protected String getParamName() {
        return BaseData.str(definition(), "name");
    }

    @Implementation
    protected String getParamUnit() {
        return BaseData.str(definition(), "unit");
    }

    @Implementation
    protected String getParamValue() {
        return value;
    }

    @Implementation
    protected void setParamValue(String value) {
        this.value = value;
    }
}
