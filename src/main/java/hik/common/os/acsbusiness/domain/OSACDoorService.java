package hik.common.os.acsbusiness.domain;

import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 门禁服务类
 */
public class OSACDoorService {

    /**
     * 获取门禁点列表
     *
     * @param pageNo   获取列表页码
     * @param pageSize 获取列表分页大小
     * @param areaData 门禁点所属区域
     * @param error    请参考XCError错误码表
     * @return 门禁点列表搜索结果
     */
    public static native OSACDoorListResult requestDoorList(final int pageNo, final int pageSize, final OSBAreaEntity areaData, final XCError error);

    /**
     * 根据资源id获取门禁点列表
     *
     * @param ids      资源id列表
     * @param error    请参考XCError错误码表
     * @return 门禁点列表搜索结果
     */

    public static native OSACDoorListResult requestDoorListOfIDs(final List<String> ids, final XCError error);

    /**
     * 获取收藏门禁列表
     *
     * @param pageNo   获取列表页码
     * @param pageSize 获取列表分页大小
     * @param error    请参考XCError错误码表
     * @return 门禁列表搜索结果
     */
    public static native OSACDoorListResult requestFavoriteDoorList(final int pageNo, final int pageSize, final XCError error);

    /**
     * 门禁点名称关键字搜索
     *
     * @param pageNo   获取列表页码
     * @param pageSize 获取列表分页大小
     * @param keyWords 关键字
     * @param error    请参考XCError错误码表
     * @return 门禁列表搜索结果
     */
    public static native OSACDoorListResult requestSearchDoorList(final int pageNo, final int pageSize, final String keyWords, final XCError error);

}
