package hik.common.os.hiplayer.param;

/**
* 分割区域属性（圆）
*/

public class CycleParam {
	
	/**
	 * Each value is a ratio of the image size, not a pixel count.
	 */
	public float fRadiusTop;   		/**<上边比例*/
	public float fRadiusBottom;     /**<下边比例*/
	public float fRadiusLeft;       /**<左边比例*/
	public float fRadiusRight;      /**<右边比例*/

}
