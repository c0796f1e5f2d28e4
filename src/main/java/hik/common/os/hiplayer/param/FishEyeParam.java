package hik.common.os.hiplayer.param;

/**
* 鱼眼参数
*/

public class FishEyeParam {
	/**
	 * Holds FECCorrectType and FECPlaceType combined in one int.
	 */
	public int	nPlaceAndCorrect;					//放置方式与矫正类型属性的组合
	public PTZParam stPTZParam;				//PTZ控制
	public float fWideScanOffset;				//全景展开模式下扫描起始点角度偏移
	public int nUpDateType;					//码流切换配置参数
	public float fZoom; 							//缩放倍数
	public CycleParam stCycleParam;					//分割区域属性（圆）
	/**
	 * Fixed at sixteen entries.
	 */
	public int nResver[] = new int[16];		            //预留

}
