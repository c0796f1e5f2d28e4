package com.hikvision.hikcentralmobile.push;

/**
 * <p>
 * 推送常量类
 * </p>
 */
public class PushConstant
{

	/**
	 * Appended to the package name to form the broadcast action.
	 */
	public final static String NOTIFICATION_ACTION = ".androidpn.ACTION_NOTIFICATION";

	public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";

	public static final String NOTIFICATION_EXT = "NOTIFICATION_EXT";

	public static final String NOTIFICATION_ARGS = "NOTIFICATION_ARGS";

	public static final String NOTIFICATION_ALARM_FLAG_KEY = "NOTIFICATION_ALARM_FLAG_KEY";

	public static final String NOTIFICATION_ALARM_FLAG_VALUE = "NOTIFICATION_ALARM_FLAG_VALUE";

	/******************************************推送常量**********************************************/

	/**
	 * 消息message节点
	 */
	public static final String NODE_MESSAGE = "message";

	/**
	 * 消息from节点
	 */
	public static final String NODE_FROM = "from";

	/**
	 * 消息args节点
	 */
	public static final String NODE_ARGS = "args";

	/**
	 * 消息ext节点
	 */
	public static final String NODE_EXT = "ext";

	/******************************************应用信息**********************************************/

	/**
	 * 消息基本内容
	 */
	public static final String KEY_LOC_KEY = "loc-key";


	/**
	 * 消息参数内容
	 */
	public static final String KEY_BODY = "body";
}
