package hik.business.os.alarmlog.common.business.param;

public enum PAGE_SERIAL {
    PAGE_CACHE,     /// 缓存
    PAGE_FIRST,     /// 第一页
    PAGE_PREVIOUS,     /// 上一页
    PAGE_NEXT       /// 下一页
}
