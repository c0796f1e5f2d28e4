/*
 * Stand-in for one window of a view: its resource and stream.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBViewItemEntity.class)
public class ShadowOSBViewItemEntity {

    @RealObject
    private OSBViewItemEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected int getStreamType() {
        return BaseData.num(record(), "streamType");
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        JsonObject resource = BaseData.findResource(BaseData.str(record(), "resource"));
        return resource == null ? null : BaseData.resource(resource);
    }
}
