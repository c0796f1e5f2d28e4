package hik.common.os.hcmvideobusiness.player;

import hik.common.os.hcmvideobusiness.param.OSVPTZParam;
import hik.common.os.xcfoundation.XCRect;

/**
 * Keeps the mapping between the original rectangle and the virtual, zoomed rectangle; init has to
 * bind a player first.
 */
public class OSVElectricZoomTool {
	public native boolean init(OSVPlayer player);
	public native XCRect getOriginalRect();
	public native void setOriginalRect(XCRect rect);
	public native XCRect getVirtualRect();
	public native void rectForPanGesture(float dX, float dY);
	/**
	 * Applies a pinch of the given scale, anchored at the position in ptzParam.
	 */
	public native void rectForPinchGesture(OSVPTZParam ptzParam, float scale);
}
