package hik.common.os.acsbusiness.domain;

import hik.common.os.acsbusiness.param.OSACardSwipeRecordResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 刷卡记录服务
 */
public class OSACCardSwipeRecordService {

    /**
     * 刷卡记录检索(人员)
     *
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param resources       关联安防业务资源
     * @param previewTypeList 认证类型
     * @param eventSourceType 事件源类型
     *                        <ul>
     *                        <li>OSACAccessConstants.ACCESS_DOOR 门禁事件</li>
     *                        <li>OSACAccessConstants.CARD_READER 读卡器事件</li>
     *                        </ul>
     * @param personIDs       人员IDs关键字
     * @param pageNo          页码
     * @param pageSize        单页记录数
     * @param comparisonType  排序方式<br/>
     *                        <ul>
     *                        <li>OSBConstants.ASC 升序</li>
     *                        <li>OSBConstants.DESC 降序</li>
     *                        </ul>
     * @param error           请参考XCError错误码表
     * @return 刷卡检索结果对象
     */
    public static native OSACardSwipeRecordResult requestCardSwipeRecordList(final XCTime startTime, final XCTime endTime,
                                                                            final ArrayList<IOSBLogicalResourceEntity> resources,
                                                                            final int[] previewTypeList, final int eventSourceType,
                                                                            final ArrayList<String> personIDs, final int pageNo, final int pageSize,
                                                                            final int comparisonType, final XCError error);

    /**
     * 刷卡记录检索(卡号)
     *
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param resources       关联安防业务资源
     * @param previewTypeList 认证类型
     * @param eventSourceType 事件源类型
     *                        <ul>
     *                        <li> OSACAccessConstants.ACCESS_DOOR 门禁事件</li>
     *                        <li> OSACAccessConstants.CARD_READER 读卡器事件</li>
     *                        </ul>
     * @param cardNo          卡号
     * @param pageNo          页码
     * @param pageSize        单页记录数
     * @param comparisonType  排序方式<br/>
     *                        <ul>
     *                        <li>OSBConstants.ASC 升序</li>
     *                        <li>OSBConstants.DESC 降序</li>
     *                        </ul>
     * @param error           请参考XCError错误码表
     * @return 刷卡检索结果对象
     */
    public static native OSACardSwipeRecordResult requestCardSwipeRecordList(final XCTime startTime, final XCTime endTime,
                                                                            final ArrayList<IOSBLogicalResourceEntity> resources,
                                                                            final int[] previewTypeList, final int eventSourceType,
                                                                            final String cardNo, final int pageNo, final int pageSize,
                                                                            final int comparisonType, final XCError error);

}
