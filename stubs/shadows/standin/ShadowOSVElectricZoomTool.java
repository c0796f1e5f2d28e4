/*
 * Stand-in for the native digital-zoom helper, which is rectangle arithmetic: the original
 * rectangle is the whole picture in view pixels, the virtual one the part of it shown. A pinch
 * sets the zoom (1 to 8 times) around the pinch point, which stays where it is on screen; a pan
 * moves the shown part against the finger. The shown part never leaves the picture.
 */
package standin;

import hik.common.os.hcmvideobusiness.param.OSVPTZParam;
import hik.common.os.hcmvideobusiness.player.OSVElectricZoomTool;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCRect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVElectricZoomTool.class)
public class ShadowOSVElectricZoomTool {

    static final float MAX_ZOOM = 8f;

    private float[] original = new float[4];
    private float[] shown = new float[4];

    @Implementation
    protected boolean init(OSVPlayer player) {
        return player != null;
    }

    @Implementation
    protected XCRect getOriginalRect() {
        return rect(original);
    }

    @Implementation
    protected void setOriginalRect(XCRect rect) {
        original = new float[]{rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom()};
        shown = original.clone();
    }

    @Implementation
    protected XCRect getVirtualRect() {
        return rect(shown);
    }

    @Implementation
    protected void rectForPanGesture(float dx, float dy) {
        float ratio = (shown[2] - shown[0]) / (original[2] - original[0]);
        place(shown[0] - dx * ratio, shown[1] - dy * ratio, shown[2] - shown[0], shown[3] - shown[1]);
    }

    @Implementation
    protected void rectForPinchGesture(OSVPTZParam point, float scale) {
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, scale));
        float width = original[2] - original[0];
        float height = original[3] - original[1];
        float relX = (point.fPTZPositionX - original[0]) / width;
        float relY = (point.fPTZPositionY - original[1]) / height;
        float focusX = shown[0] + relX * (shown[2] - shown[0]);
        float focusY = shown[1] + relY * (shown[3] - shown[1]);
        place(focusX - relX * width / zoom, focusY - relY * height / zoom, width / zoom, height / zoom);
    }

    private void place(float left, float top, float width, float height) {
        left = Math.max(original[0], Math.min(original[2] - width, left));
        top = Math.max(original[1], Math.min(original[3] - height, top));
        shown = new float[]{left, top, left + width, top + height};
    }

    private static XCRect rect(float[] values) {
        XCRect rect = new XCRect();
        rect.setLeft(values[0]);
        rect.setTop(values[1]);
        rect.setRight(values[2]);
        rect.setBottom(values[3]);
        return rect;
    }
}
