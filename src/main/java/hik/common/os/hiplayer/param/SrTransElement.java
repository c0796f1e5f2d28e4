package hik.common.os.hiplayer.param;

/**
* 旋转平移基本单元
*/

public class SrTransElement {
	/**
	 * Together with fAxisZ these give the axis that fValue applies to.
	 */
	public float fAxisX;//旋转平移坐标
	public float fAxisY;//旋转平移坐标
	public float fAxisZ;//旋转平移坐标
	public float fValue;//旋转平移系数

}
