package hik.common.os.acsbusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * 访客业务服务类
 */
public class OSACVisitorService {


    /**
     * 添加访客
     *
     * @param acsVisitor 访客信息
     * @param photo      访客图像
     * @param error      错误信息
     * @return 操作结果
     */
    public static native boolean addVisitor(final OSACVisitorEntity acsVisitor, final byte[] photo, final XCError error);

    /**
     * 编辑访客
     *
     * @param acsVisitor 访客信息
     * @param photo      访客图像
     * @param error      错误信息
     * @return 操作结果
     */
    public static native boolean editVisitor(final OSACVisitorEntity acsVisitor, final byte[] photo, final XCError error);

    /**
     * 访客查询
     *
     * @param searchTimeNo   查询时间类型<br/>
     *                       <ul>
     *                       <li> OSACConstants.SEARCH_TOMORROW 明天</li>
     *                       <li> OSACConstants.SEARCH_TODAY 今天</li>
     *                       <li> OSACConstants.SEARCH_YESTERDAY 昨天</li>
     *                       <li> OSACConstants.SEARCH_PAST_WEEK 过去一周</li>
     *                       <li> OSACConstants.SEARCH_PAST_MONTH 过去一个月</li>
     *                       <li> OSACConstants.SEARCH_HISTORY 历史</li>
     *                       </ul>
     * @param searchKeyWords 检索关键字
     * @param error          错误信息
     * @return 操作结果
     */
    public static native OSACVisitorEntity searchVisitor(final int searchTimeNo, final String searchKeyWords, final XCError error);

    /**
     * 发送邮件
     *
     * @param email 邮件地址
     * @param error 错误信息
     * @return 操作结果
     */
    public static native boolean sendMail(final String email, final XCError error);
}
