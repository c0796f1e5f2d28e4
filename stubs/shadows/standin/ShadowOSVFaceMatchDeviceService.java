/*
 * Stand-in for the face match devices of the server: each device of the asked type, under the face
 * match group (face library) it compares with; devices of no library (they keep the strangers'
 * files) under no group.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceService;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVFaceMatchDeviceService.class)
public class ShadowOSVFaceMatchDeviceService {

    static OSVFaceMatchDeviceEntity device(JsonObject record) {
        return StandInServer.get().entity("faceMatchDevice:" + BaseData.str(record, "id"), record,
                () -> InvestigationData.create(VideoData.bridge(), "createFacialMatchDevice"));
    }

    private static ArrayList<OSVFaceMatchDeviceEntity> devices(String group, int type) {
        ArrayList<OSVFaceMatchDeviceEntity> devices = new ArrayList<>();
        for (JsonObject device : InvestigationData.list("faceMatchDevices")) {
            boolean inGroup = group == null;
            for (JsonElement id : device.getAsJsonArray("groups")) {
                inGroup |= id.getAsString().equals(group);
            }
            inGroup |= "".equals(group) && device.getAsJsonArray("groups").size() == 0;
            if (inGroup && BaseData.num(device, "type") == type) {
                devices.add(device(device));
            }
        }
        return devices;
    }

    @Implementation
    protected static HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> requestAllFaceMatchDevices(int type, XCError error) {
        HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> map = new LinkedHashMap<>();
        for (JsonObject group : BaseData.objects(BaseData.section("faceMatchGroups"))) {
            ArrayList<OSVFaceMatchDeviceEntity> devices = devices(BaseData.str(group, "id"), type);
            if (!devices.isEmpty()) {
                map.put(ShadowOSVFacialMatchGroupService.group(group), devices);
            }
        }
        if (!devices("", type).isEmpty()) {
            map.put(null, devices("", type));
        }
        BaseData.ok(error);
        return map;
    }

    @Implementation
    protected static ArrayList<OSVFaceMatchDeviceEntity> requestAllFaceMatchDevicesByP4(int type, XCError error) {
        BaseData.ok(error);
        return devices(null, type);
    }
}
