package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * @class OSVCameraService
 * @brief 相机信息服务，支持相机列表和查询列表
 */
public class OSVCameraService {
    /**
     * @fn requestCameraList
     * @brief 获取指定区域的相机列表
     * @param int pageIndex 页号
     * @param int pageSize 页大小
     * @param OSBAreaEntity areaEntity 指定站点下面的区域信息
     * @param XCError error 错误码
     * @return OSVCameraListReult
     * @details 若 area 为 null 则返回 site 下面第一层所有相机信息
     */
    public native static OSVCameraListReult requestCameraList(int pageIndex, int pageSize, OSBAreaEntity areaEntity, XCError error);

    /**
     * @fn requestSearchCameraList
     * @brief 通道模糊搜索
     * @param int pageIndex 页号
     * @param int pageSize 页大小
     * @param OSBSiteEntity site
     * @param String cameraName
     * @param XCError error 错误码
     * @return OSVCameraListReult
     * @details 平台自动添加 “% 号”进行模糊搜索。若 cameraname 为 null 则返回 site 下面第一层的所有相机信息
     */
    public native static OSVCameraListReult requestSearchCameraList(int pageIndex, int pageSize, OSBSiteEntity site, String cameraName, XCError error);

    /**
     * @fn requestCamerasInfo
     * @brief 获取站点下指定通道标识数组里的相机信息,支持站点达梦下面所有已上传的设备信息。
     * @param site 获取统计结果的站点
     * @param domainCodes 指定 domainCode，同时支持多 DomainCode（站点达梦）入参，每个达梦对应的相机数量不限
     * @param cameras 返回的视频通道数组
     * @return boolean
     */
    public native static boolean requestCamerasInfo(OSBSiteEntity site, ArrayList<String> domainCodes, ArrayList<OSVCameraEntity> cameras);


    /**
     * @fn requestFavoriteCameraList
     * @brief 返回服务器支持的收藏相机列表
     * @param pageIndex 页号
     * @param pageSize  页大小
     * @param error 错误码
     * @return OSVCameraListReult
     */
    public native static OSVCameraListReult requestFavoriteCameraList(int pageIndex, int pageSize, XCError error);


    /**
     * @fn requestSearchAbilityCameraList
     * @brief  获取具有指定能力的相机列表
     * @param pageIndex 页号
     * @param pageSize  页大小
     * @param ability   相机能力
     * @param area      站点下面的区域信息
     * @param error
     * @return OSVCameraListReult
     */
    public native static OSVCameraListReult requestSearchAbilityCameraList(int pageIndex, int pageSize, int ability, OSBAreaEntity area, XCError error);
}
