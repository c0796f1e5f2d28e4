package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCTime;

// 录像片段
public class OSVRecordSegmentEntity {
	/**
	 * XCTime and date-string forms describe the same segment bounds.
	 */
	public native XCTime getBeginXctime();
	public native XCTime getEndXctime();

	public native String getBeginDate();
	public native String getEndDate();
}
