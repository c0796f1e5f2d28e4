package hik.common.os.hiplayer.param;

/**
* FEC放置方式属性
*/

public class FECPlaceType {
	/**
	 * These are the low bits, combined with FECCorrectType, e.g. 0x300 | 0x03 gives 0x303.
	 */
	public static final int FEC_NULL 					= 0x00;  /**<无放置*/
	public static final int FEC_PLACE_WALL 				= 0x01;  /**<壁挂*/
	public static final int FEC_PLACE_FLOOR 		    = 0x02;  /**<地面*/
	public static final int FEC_PLACE_CEILING 			= 0x03;  /**<顶装*/
}
