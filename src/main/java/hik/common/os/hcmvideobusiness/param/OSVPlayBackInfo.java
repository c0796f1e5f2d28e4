package hik.common.os.hcmvideobusiness.param;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.xcfoundation.XCTime;

/**
 * 录像回放信息类
 */
public class OSVPlayBackInfo {

	/**
	 * The quality, camera, time range, segment and position together match the arguments taken by
	 * startPlayback and changeVideoQuality.
	 */
	public int m_quality;
	
	public OSVCameraEntity m_camera;
	public XCTime m_startTime;
	public XCTime m_endTime;
	public OSVRecordSegmentEntity m_recordSegment;
	public OSVRecordPositionEntity m_recordPosition;

	/**
	 * resolution, videoBitrate and videoFrameRate are the values handed to playConvert.
	 */
	public int resolution;		//分辨率
	public int videoBitrate;	//码率
	public int videoFrameRate;	//帧率
}
