package hik.common.os.hcmvideobusiness.domian;

/**
 * @class OSVPersonQueueEntity
 * @brief 人员队列
 */
public class OSVPersonQueueEntity{
	/**
	 * @fn getName
	 * @brief 人员队列名称
	 */
	public native String getName();
}
