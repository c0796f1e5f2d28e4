/*
 * Stand-in for PTZ control of one camera: each command changes the camera's PTZ state on the
 * stand-in server (the "ptz" object of its entry in the "video" section) and is answered through
 * the callback adapter. A camera without the PTZ ability, or a preset it does not have, is
 * refused as the server refuses it. The first argument of each command is the speed, the second
 * the command, as the app calls them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.constant.OSVCameraAbilityType;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPTZService;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPTZCallBackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVPTZService.class)
public class ShadowOSVPTZService {

    OSVCameraEntity camera;
    private OSVPTZCallBackAdapter callback;

    @Implementation
    protected void setDelegate(OSVPTZCallBackAdapter delegate) {
        callback = delegate;
    }

    @Implementation
    protected void ptz_AutoPan(int speed, int command) {
        run("autoPan", command == 1);
    }

    @Implementation
    protected void ptz_Move(int speed, int direction) {
        run("move", direction);
    }

    @Implementation
    protected void ptz_MoveToPreset(int index) {
        JsonArray presets = VideoData.camera(camera.getID()).getAsJsonArray("presets");
        boolean known = false;
        if (presets != null) {
            for (JsonElement preset : presets) {
                known |= preset.getAsInt() == index;
            }
        }
        if (!known) {
            answer(new XCError(940, "HCProtocolModule", "no such preset"));
            return;
        }
        run("preset", index);
    }

    @Implementation
    protected void ptz_3DZoom(XCPoint start, XCPoint end, int scale) {
        run("zoom3D", scale);
    }

    @Implementation
    protected void ptz_Zoom(int speed, int command) {
        run("zoom", command);
    }

    @Implementation
    protected void ptz_Focus(int speed, int command) {
        run("focus", command);
    }

    @Implementation
    protected void ptz_Iris(int speed, int command) {
        run("iris", command);
    }

    private void run(String operation, Object value) {
        if (!VideoData.hasAbility(camera.getID(), OSVCameraAbilityType.CAMERA_ABILITY_PTZ)) {
            answer(new XCError(915, "HCProtocolModule", "not supported"));
            return;
        }
        JsonObject ptz = VideoData.child(VideoData.camera(camera.getID()), "ptz");
        if (value instanceof Boolean) {
            ptz.addProperty(operation, (Boolean) value);
        } else {
            ptz.addProperty(operation, (Number) value);
        }
        answer(new XCError());
    }

    private void answer(XCError error) {
        if (callback != null) {
            callback.didFinishPtzOperation(camera, error);
        }
    }
}
