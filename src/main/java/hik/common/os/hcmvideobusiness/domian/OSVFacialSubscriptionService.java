package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * @class OSVFacialSubscriptionService
 * @brief 人脸订阅类服务
 *
 */
public class OSVFacialSubscriptionService {
	/**
	 * @fn unsubscribeFacialMatchGroups
	 * @brief 取消订阅人员比对组信息
	 *
	 * @param groups
	 * @return boolean
	 */
	public native static boolean unsubscribeFacialMatchGroups(ArrayList<Pair<OSVFacialMatchGroup, XCError>> groups);

	/**
	 * @fn  subscribeFacialMatchGroups
	 * @brief 订阅平台比对组信息
	 *
	 * @param groups
	 * @return boolean
	 */
	public native static boolean subscribeFacialMatchGroups(ArrayList<Pair<OSVFacialMatchGroup, XCError>> groups);
}
