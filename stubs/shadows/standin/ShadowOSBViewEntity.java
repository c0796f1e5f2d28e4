/*
 * Stand-in for a view object of the native library and its windows.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBViewEntity.class)
public class ShadowOSBViewEntity {

    @RealObject
    private OSBViewEntity real;

    private List<OSBViewItemEntity> items;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    /** The windows come with the view list, as the server sends them. */
    @Implementation
    protected List<OSBViewItemEntity> getViewItems() {
        if (items == null) {
            items = windows(record());
        }
        return items;
    }

    private List<OSBViewItemEntity> windows(JsonObject view) {
        List<OSBViewItemEntity> list = new ArrayList<>();
        for (JsonObject item : BaseData.objects(view.getAsJsonArray("items"))) {
            list.add(StandInServer.get().entity("viewItem:" + getID() + ":" + BaseData.num(item, "window"), item,
                    () -> (OSBViewItemEntity) BaseData.bridge().createOSBViewItemEntity()));
        }
        return list;
    }
}
