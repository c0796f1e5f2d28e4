package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * @class OSVFacialMatchMsgEntity
 * @brief 人脸布控消息实体对象
 *
 * @details
 */
public class OSVFacialMatchMsgEntity implements IOSBMessageEntity {
	/**
	 * @fn getOccurTime
	 * @brief 事件发生的时间
	 *
	 * @return XCTime
	 */
	public native XCTime getOccurTime();

	/**
	 * @fn getLogicalResource
	 * @brief 获取当前事件发生点对应的摄像头设备信息结构体
	 *
	 * @return OSVCameraEntity
	 */
	@Override
	public native OSVCameraEntity getLogicalResource();


	/**
	 * Overrides the message type from IOSBMessageEntity and is resolved natively. Unlike the other
	 * getters here it carries no doc block, so the value range is whatever the native side
	 * reports; callers comparing it should use the same type constants as other IOSBMessageEntity
	 * implementations.
	 */
	@Override
	public native int getType();

	/**
	 * @fn getSnapPictureROI
	 * @brief 获取截取图像框的位置坐标
	 *
	 * @return XCRect
	 */
	public native XCRect getSnapPictureROI();

	/**
	 * @fn  getMatchPerson
	 * @brief 比对到的人员
	 *
	 * @return OSBPersonEntity
	 */
	public native OSBPersonEntity getMatchPerson();

	/**
	 * @fn getSimilarity
	 * @brief 获取布控告警信息中的比相似度
	 *
	 * @return int
	 */
	public native int getSimilarity();


	/**
	 * @fn requestSnapPicture
	 * @brief 获取抓拍图片
	 *
	 * @param error
	 * @return byte[]
	 */
	public native byte[] requestSnapPicture(XCError error);
}
