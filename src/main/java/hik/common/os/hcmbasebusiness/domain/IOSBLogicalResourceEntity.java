package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * 逻辑资源模型接口
 */
public interface IOSBLogicalResourceEntity {
    /**
     * 逻辑资源ID
     */
    String getID();

    /**
     * 逻辑资源名称
     */
    String getName();

    /**
     * 逻辑资源类型，参考{@link OSBLogicalResourceType}
     */
    int getLogicalResourceType();

    /**
     * 逻辑资源在线状态
     */
    boolean isOnline();

    /**
     * 是否收藏
     */
    boolean isFavorite();

    /**
     * 是否添加到电子地图
     */
    boolean isAddedToEmap();

    /**
     * 获取父区域
     *
     * @return 父区域Entity对象，注意：有可能返回null
     */
    OSBAreaEntity getParentArea();

    /**
     * 编辑收藏状态
     *
     * @param favorite 是否收藏
     * @param error    保存错误
     */
    boolean editFavoriteStatus(boolean favorite, XCError error);

    /**
     * 请求逻辑资源信息
     *
     * @param error 请求错误
     */
    boolean requestLogicalResourceInfo(XCError error);
}
