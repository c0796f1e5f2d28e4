package hik.common.os.acsbusiness.domain;

import hik.common.os.acsbusiness.param.OSACElevatorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 梯控服务类
 */
public class OSACElevatorService {

    /**
     * 获取电梯列表
     *
     * @param pageNo   获取列表页码
     * @param pageSize 获取列表分页大小
     * @param areaData 电梯所属区域
     * @param error    请参考XCError错误码表
     * @return 电梯列表搜索结果
     */
    public static native OSACElevatorListResult requestElevatorList(final int pageNo, final int pageSize,
                                                                    final OSBAreaEntity areaData, final XCError error);

    /**
     * 获取收藏电梯列表
     *
     * @param pageNo   获取列表页码
     * @param pageSize 获取列表分页大小
     * @param error    请参考XCError错误码表
     * @return 电梯列表搜索结果
     */
    public static native OSACElevatorListResult requestFavoriteElevatorList(final int pageNo, final int pageSize, final XCError error);

    /**
     * 获取电梯列表
     *
     * @param pageNo   获取列表页码
     * @param pageSize 获取列表分页大小
     * @param keyWord 搜索关键字
     * @param error    请参考XCError错误码表
     * @return 电梯列表搜索结果
     */
    public static native OSACElevatorListResult requestElevatorList(final int pageNo, final int pageSize,
                                                                    final String keyWord, final XCError error);

    /**
     * 根据资源id获取电梯列表信息
     *
     * @param ids      资源id列表
     * @param error    请参考XCError错误码表
     * @return 电梯列表搜索结果
     */
    public static native OSACElevatorListResult requestElevatorListOfIDs(final List<String> ids, final XCError error);

}
