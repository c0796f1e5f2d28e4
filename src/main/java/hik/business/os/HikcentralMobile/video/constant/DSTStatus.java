package hik.business.os.HikcentralMobile.video.constant;

/**
 * @类描述 夏令时相关<p>
 */

public enum DSTStatus {

    //默认的，不做处理
    DST_NO,

    //校时结果返回夏令时状态时，夏令时开始前
    DST_DAYLIGHT_BEFORE,

    //校时结果返回夏令时状态时，夏令时结束则标记为后
    DST_DAYLIGHT_AFTER,

    //校时结果返回冬令时状态时，冬令时开始前
    DST_STANDARD_BEFORE,

    //校时结果返回冬令时状态时，冬令时中
    DST_STANDARDING,

    //校时结果返回冬令时状态时，冬令时结束则标记为后
    DST_STANDARD_AFTER
}
