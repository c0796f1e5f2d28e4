/*
 * Stand-in for the person files (archives) of a face match device: one file per face of its
 * library (the strangers, for a device of no library) that its cameras captured; by picture, the files whose face is at least as
 * similar to the picture's face as asked, the most similar first. Listed from the given index.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileService;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSPPersonFileService.class)
public class ShadowOSPPersonFileService {

    /**
     * @return the captures of the face match device's cameras, of one face or of all (null) that
     * its library holds (the strangers for a device of no library)
     */
    static List<JsonObject> captures(String device, String face) {
        List<JsonObject> captures = new ArrayList<>();
        JsonObject record = InvestigationData.find("faceMatchDevices", device);
        if (record == null) {
            return captures;
        }
        List<String> cameras = new ArrayList<>();
        for (JsonElement camera : record.getAsJsonArray("cameras")) {
            cameras.add(camera.getAsString());
        }
        List<String> libraries = new ArrayList<>();
        for (JsonElement library : record.getAsJsonArray("groups")) {
            libraries.add(library.getAsString());
        }
        for (JsonObject capture : InvestigationData.list("captures")) {
            JsonObject library = ShadowOSVFacialMatchGroupService.groupOf(BaseData.str(capture, "face"));
            boolean held = library == null ? libraries.isEmpty() : libraries.contains(BaseData.str(library, "id"));
            if (held && cameras.contains(BaseData.str(capture, "camera")) && (face == null || face.equals(BaseData.str(capture, "face")))) {
                captures.add(capture);
            }
        }
        return captures;
    }

    private static OSBPersonFileListResult files(OSVFaceMatchDeviceEntity device, int model, int similarity,
                                                 int pageNum, int pageSize, XCError error) {
        String deviceId = device == null ? null : device.getID();
        Map<String, JsonObject> files = new LinkedHashMap<>();
        for (JsonObject capture : captures(deviceId, null)) {
            String face = BaseData.str(capture, "face");
            int alike = model < 0 ? 0 : InvestigationData.similarity(model, InvestigationData.faceColour(face));
            if (!files.containsKey(face) && (model < 0 || alike >= similarity)) {
                JsonObject file = new JsonObject();
                file.addProperty("id", deviceId + ":" + face);
                file.addProperty("device", deviceId);
                file.addProperty("face", face);
                file.addProperty("similarity", alike);
                files.put(face, file);
            }
        }
        List<JsonObject> list = new ArrayList<>(files.values());
        list.sort((a, b) -> BaseData.num(b, "similarity") - BaseData.num(a, "similarity"));
        ArrayList<OSPPersonFileEntity> page = new ArrayList<>();
        for (int i = Math.max(pageNum, 0); i < list.size() && i < pageNum + pageSize; i++) {
            page.add(InvestigationData.entity(InvestigationData.personBridge, "createPersonFileEntity", list.get(i)));
        }
        OSBPersonFileListResult result = InvestigationData.create(InvestigationData.personBridge, "createPersonFileListResult");
        InvestigationData.fill(result, "mEntities", page);
        InvestigationData.fill(result, "mTotalNum", list.size());
        InvestigationData.fill(result, "mHasMore", pageNum + pageSize < list.size());
        BaseData.ok(error);
        return result;
    }

    @Implementation
    protected static OSBPersonFileListResult requestPersonFileList(OSVFaceMatchDeviceEntity device, int pageNum, int pageSize, XCError error) {
        return files(device, -1, 0, pageNum, pageSize, error);
    }

    @Implementation
    protected static OSBPersonFileListResult requestPersonFileList(OSVFaceMatchDeviceEntity device, byte[] data, int similarity,
                                                                   int pageNum, int pageSize, XCError error) {
        int model = InvestigationData.model(data);
        if (model < 0) {
            BaseData.fail(error, ShadowOSPFaceAnalysisService.NO_FACE, "face modelling failed");
            return null;
        }
        return files(device, model, similarity, pageNum, pageSize, error);
    }
}
