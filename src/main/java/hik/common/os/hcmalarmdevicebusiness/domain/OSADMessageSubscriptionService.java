package hik.common.os.hcmalarmdevicebusiness.domain;

import android.util.Pair;

import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 *  Description: 报警设备消息订阅服务
 *
 */
public class OSADMessageSubscriptionService {
    /*
     * 订阅雷达消息
     */
    public static native boolean subscribeRadarsByID(ArrayList<Pair<String, XCError>> outArray);

    /*
     * 取消订阅雷达消息
     */
    public static native boolean unsubscribeRadarsByID(ArrayList<Pair<String, XCError>> outArray);
}
