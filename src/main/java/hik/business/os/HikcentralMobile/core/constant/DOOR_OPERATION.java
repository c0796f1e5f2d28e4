package hik.business.os.HikcentralMobile.core.constant;

/**
 * 门禁点开关门操作类型
 */
public enum DOOR_OPERATION {
	/** 开门 */
	OPEN,
	/** 关门 */
	CLOSE,
	/** 常开 */
	KEEP_OPEN,
	/** 常关 */
	KEEP_CLOSED;
}
