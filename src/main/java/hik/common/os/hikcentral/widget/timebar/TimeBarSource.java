package hik.common.os.hikcentral.widget.timebar;

/**
 * 录像数据源
 */
public interface TimeBarSource {
    /**
     * 是否有效
     */
    boolean isValid();

    /**
     * 上套录像开始时间，毫秒
     */
    long getFirstStart();

    /**
     * 上套录像结束时间，毫秒
     */
    long getFirstEnd();

    /**
     * 下套录像开始时间，毫秒
     */
    long getSecondStart();

    /**
     * 下套录像结束时间，毫秒
     */
    long getSecondEnd();

    /**
     * 类型
     */
    int getType();

    /**
     * 夏令时调整时用于比较的时间戳
     */
    long getFocusTime();
}
