package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * @class OSVTagService
 * @brief 录像标签相关信息
 * @details
 */
public class OSVTagService{

	/**
	 * @fn addTag
	 * @brief 为当前相机添加标签信息
	 * @param tag 标签
	 * @param error 错误，当请求失败时，会返回XCError
	 * @return OSVTagEntity 新建的标签
	 */
	public native static OSVTagEntity addTag(OSVTagEntity tag, XCError error);

	/**
	 * @fn editTag
	 * @brief 编辑标签
	 * @param tag 标签
	 * @param error 错误，当请求失败时，会返回XCError
	 * @return 成功为true，失败为false
	 */
	public native static boolean editTag(OSVTagEntity tag, XCError error);

	/**
	 * @fn deleteTag
	 * @brief 删除标签
	 * @param tag OSVTagEntity
	 * @param error XCError
	 * @return 成功为true，失败为false
	 */
	public native static boolean deleteTag(OSVTagEntity tag, XCError error);


	/**
	 * @fn  tagSearch
	 * @brief                   按条件检索标签数据
	 * @param camera            指定的相机（需填写）
	 * @param recordPosition    指定的录像位置（需填写）
	 * @param tagName           标签名字（可以不填写）
	 * @param startTime         搜索的开始时间（可以不填写）
	 * @param endTime           搜索的结束时间（可以不填写）
	 * @param tagType           标签类型（可以不填写）
	 * @param error             错误原因（需填写）
	 * @details                 若存在错误，返回结果中code大于0
	 */
	public native static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity recordPosition,
		String tagName, int tagType, XCTime startTime, XCTime endTime, XCError error);

	/**
	 * @fn  tagSearch
	 * @brief                   按条件检索标签数据
	 * @param camera            指定的相机（需填写）
	 * @param recordPosition    指定的录像位置（可以不填写）
	 * @param tagName           标签名字（可以不填写）
	 * @param startTime         搜索的开始时间（可以不填写）
	 * @param endTime           搜索的结束时间（可以不填写）
	 * @param tagType           标签类型（可以不填写）
	 * @param pageIndex         整型，第几页数据（可以不填写）
	 * @param pageSize          整型，每页包含多少数据（可以不填写）
	 * @param error             错误原因（需填写）
	 * @details                 若存在错误，返回结果中code大于0
	 */
	public native static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity recordPosition,
		String tagName, int tagType, XCTime startTime, XCTime endTime, int pageIndex, int pageSize, XCError error);

	/**
	 * @fn  tagSearch
	 * @brief                   按条件检索标签数据
	 * @param camera            指定的相机（需填写）
	 * @param recordPosition    指定的录像位置（可以不填写）
	 * @param tagName           标签名字（可以不填写）
	 * @param startTime         搜索的开始时间（可以不填写）
	 * @param endTime           搜索的结束时间（可以不填写）
	 * @param error             错误原因（可以不填写）
	 * @details                 若存在错误，返回结果中code大于0
	 */
	public native static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity recordPosition,
		String tagName, XCTime startTime, XCTime endTime, XCError error);

}
