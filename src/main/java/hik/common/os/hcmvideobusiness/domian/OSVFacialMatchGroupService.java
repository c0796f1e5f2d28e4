package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * @class OSVFacialMatchGroupService
 * @brief 人脸比对组
 *
 */
public class OSVFacialMatchGroupService {
	/**
	 * @fn requestFacialMatchGroupList
	 * @brief 请求全局人脸比对分组
	 * @param pageIndex
	 * @param pageSize
	 * @param error
	 */
	public native static OSVFacialMatchGroupResult requestFacialMatchGroupList(int pageIndex, int pageSize, XCError error);

	/**
	 * @fn addFaceMatchGroup
	 * @brief 添加人员到人脸比对分组
	 *
	 * @param person
	 * @param groups
	 */
	public native static boolean addFaceMatchGroup(OSBPersonEntity person, List<Pair<OSVFacialMatchGroup, XCError>> groups);
}
