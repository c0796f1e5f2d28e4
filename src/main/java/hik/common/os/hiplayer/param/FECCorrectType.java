package hik.common.os.hiplayer.param;

/**
* FEC矫正类型属性
*/

public class FECCorrectType {
	/**
	 * These are the high bits; they are combined with an FECPlaceType value in nPlaceAndCorrect.
	 */
	public static final int FEC_CORRECT_PTZ 			= 0x100;  /**<PTZ模式*/
	public static final int FEC_CORRECT_180 			= 0x200;  /**<180全景展开*/
	public static final int FEC_CORRECT_360 			= 0x300;  /**<360全景展开*/
	public static final int FEC_CORRECT_LAT             = 0x400;  /**<360全景经纬展开*/

}
