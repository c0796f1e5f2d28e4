package hik.common.os.hiplayer.param;

/**
* PTZ结构属性
*/

public class PTZParam {
	/**
	 * Position used in PTZ correction mode.
	 */
	public float fPTZPositionX;
	public float fPTZPositionY;

}
