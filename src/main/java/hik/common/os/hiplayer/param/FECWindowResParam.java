package hik.common.os.hiplayer.param;

/**
* FEC窗口占比
*/

public class FECWindowResParam {
	/**
	 * Values are fractions of the window.
	 */
	public float fXWindow;//X轴宽占比
	public float fYWindow;//Y轴高占比

}
