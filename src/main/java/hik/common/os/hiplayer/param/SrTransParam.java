package hik.common.os.hiplayer.param;

/**
* 旋转平移系数
*/

public class SrTransParam {
	/**
	 * Count of coefficients; only one element is held here.
	 */
	public int nTransCount;//旋转平移系数个数
	public SrTransElement srtransElement; //SR立体校正系数

}
