package hik.common.os.acsbusiness.domain;

import android.util.Pair;

import hik.common.os.acsbusiness.param.OSACAccessGroupListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 门禁权限组服务
 */
public class OSACAccessGroupService {
    /**
     * 添加人到选中的门禁权限组中
     *
     * @param cardID            卡ID
     * @param accessGroupEntity 门禁权限组及对应的错误对象
     * @return 操作结果
     */
    public static native boolean addPersonToAccessGroups(String cardID, ArrayList<Pair<OSACAccessGroupEntity, XCError>> accessGroupEntity);

    /**
     * 编辑人所在的门禁权限组
     *
     * @param cardID         卡ID
     * @param oldDataAddList 旧门禁组信息
     * @param newDataAddList 新门禁组信息
     * @return 操作结果
     */
    public static native boolean editPersonToAccessGroups(String cardID, ArrayList<Pair<OSACAccessGroupEntity, XCError>> oldDataAddList,
                                                          ArrayList<Pair<OSACAccessGroupEntity, XCError>> newDataAddList);

    /**
     * 门禁权限组列表搜索
     *
     * @param pageNo        获取列表页码
     * @param pageSize      获取列表分页大小
     * @param accessGroup   门禁权限组类型, 参考OSACAccessConstants定义的常量
     *                      <ul>
     *                      <li>OSACAccessConstants.ALL_LIST 全部门禁权限组</li>
     *                      <li>OSACAccessConstants.GENERAL 普通门禁组</li>
     *                      </ul>
     * @param error         请参考XCError错误码表
     * @return 门禁权限组列表搜索结果
     */
    public static native OSACAccessGroupListResult requestAccessGroupList(final int pageNo, final int pageSize, final int accessGroup, final XCError error);

    /**
     * 请求下载信息状态
     *
     * @param downloadType 获取下载信息状态类型，参考OSACAccessConstants定义的常量
     *                     <ul>
     *                     <li>OSACAccessConstants.DOWNLOAD_CARD 全部下载</li>
     *                     <li>OSACAccessConstants.DOWNLOAD_NAME_CARD 下载名字和卡号</li>
     *                     </ul>
     * @param error        请参考XCError错误码表
     * @return 下载状态信息
     */
    public static native OSACAccessDownloadStatusEntity requestAccessDownloadSatusInfo(final int downloadType, final XCError error);

    /**
     * 开始下载/停止下载
     *
     * @param active true 开始下载 false 停止下载
     * @param error  请参考XCError错误码表
     * @return 操作结果
     */
    public static native boolean controlAccessDownload(final String active, final XCError error);

    /**
     * 查询未下载数据
     *
     * @param active     查询参数
     * @param deviceType 设备类型
     * @param error      请参考XCError错误码表
     * @return 未下载数据信息
     */
    public static native OSACAccessUndownloadEntity requestAccessUnDownloadInfo(final String active, final int deviceType, final XCError error);
}
