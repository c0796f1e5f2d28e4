package hik.common.os.hiplayer.param;

/**
* 时间参数
*/

public class XCTime {
	public long timeStamp; /**<时间戳*/
	public int timeZone; /**<时区*/
	
	public XCTime() {
		
	}

	/**
	 * Stores the timestamp and time zone unchanged.
	 */
	public XCTime(long stamp, int zone) {
		timeStamp = stamp;
		timeZone = zone;
	}

}
