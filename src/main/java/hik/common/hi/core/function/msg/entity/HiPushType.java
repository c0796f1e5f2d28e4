package hik.common.hi.core.function.msg.entity;

/**
 * The abstraction for push type<br>
 *
 */
public enum HiPushType {

	/**
	 * <br>
	 * Websocket 推送<br>
	 */
	WEBSOCKET("websocket"),

	/**
	 * <br>
	 * 友盟推送<br>
	 */
	UMENG("umeng"),

	/**
	 * <br>
	 * FCM推送<br>
	 */
	FCM("fcm");

	// 定义私有变量
	private String mValue;

	// 构造函数，枚举类型只能为私有
	private HiPushType(String str) {
		mValue = str;
	}

	@Override
	public String toString() {
		// toString returns the lowercase key given at construction, not the constant name, so
		// callers comparing strings see "websocket", "umeng" or "fcm".
		return mValue;
	}
}
