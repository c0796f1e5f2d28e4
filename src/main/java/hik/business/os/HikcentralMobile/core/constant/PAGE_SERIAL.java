package hik.business.os.HikcentralMobile.core.constant;

/**
 * Desc: 分页相关的页面序列
 */
public enum PAGE_SERIAL {

    /**
     * Tells a paged request which page to load, or to use the cached page.
     */
    PAGE_CACHE,

    PAGE_FIRST,

    PAGE_PREVIOUS,

    PAGE_NEXT

}
