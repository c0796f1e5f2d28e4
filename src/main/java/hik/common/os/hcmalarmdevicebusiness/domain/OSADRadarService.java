package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 *  Description: 雷达设备服务, 查询雷达信息
 *
 */
public class OSADRadarService {
    /**
     * 请求区域下的雷达列表
     * @param page     分页页码
     * @param count    分页个数
     * @param area     所属区域
     * @param outError 错误信息
     */
    public static native OSADRadarListResult requestRadarList(int page, int count, OSBAreaEntity area,
                                                              XCError outError);

    /**
     * 请求收藏雷达列表
     * @param page     分页页码
     * @param count    分页个数
     * @param outError 错误信息
     */
    public static native OSADRadarListResult requestFavoriteRadarList(int page, int count,
                                                                      XCError outError);

    /**
     * 搜索雷达
     * @param page     分页页码
     * @param count    分页个数
     * @param key      搜索关键字
     * @param outError 错误信息
     */
    public static native OSADRadarListResult requestSearchRadar(int page, int count,
                                                                String key, XCError outError);
}
