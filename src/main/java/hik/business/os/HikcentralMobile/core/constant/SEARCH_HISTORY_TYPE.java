package hik.business.os.HikcentralMobile.core.constant;

/**
 * Des: 搜索历史的类型
 */
public enum SEARCH_HISTORY_TYPE {

    /**
     * CAMERA and AREA remain only to read older entries. New history should use SITE or RESOURCE.
     */
    SITE,

    @Deprecated
    CAMERA,

    @Deprecated
    AREA,

    RESOURCE
}
