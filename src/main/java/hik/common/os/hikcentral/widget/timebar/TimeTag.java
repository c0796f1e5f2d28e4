package hik.common.os.hikcentral.widget.timebar;

/**
 * 录像标记信息
 */
public interface TimeTag {
    /**
     * 获取标记开始时间戳
     *
     * @return 时间戳
     */
    long getStartTime();

    /**
     * 获取时间偏移量相关的时间
     *
     * @return 时间偏移量相关的时间
     */
    long getStartOffsetTime();

    /**
     * 获取关联的录像段开始时间戳
     *
     * @return 时间戳
     */
    long getStartStampTime();

    /**
     * 选中的录像的结束时间戳
     *
     * @return 时间戳
     */
    long getEndTime();

    /**
     * 选中的录像的结束时间与时间偏移量相关的时间
     *
     * @return 时间偏移量相关的时间
     */
    long getEndOffestTime();

    /**
     * 获取标签的类型
     *
     * @return 标签类型
     */
    int getTagType();

    /**
     * 获取标签名称
     *
     * @return 标签名称
     */
    String getName();

    /**
     * 获取标签的描述信息
     *
     * @return 描述信息
     */
    String getDescription();
}
