package hik.common.os.hcmvideobusiness.domian;

import java.util.ArrayList;

/**
 * @class OSVBiService
 * @brief 用于获取支持的智能分析模板
 */
public class OSVBiService {
	/**
	 * @fn getBiTemplateList
	 * @brief 获取支持的智能分析模板
	 * @return ArrayList<OSVBITemplate>
	 */
	public native static ArrayList<OSVBITemplate> getBiTemplateList();
}
