package hik.common.os.hikcentral.widget.timebar;

/**
 * 缩放等级
 */
class ScaleLevel {
    /**
     * 时间跨度
     */
    private int spanSeconds;
    /**
     * 分段数
     */
    private int divisions;
    /**
     * 最小宽
     */
    private int minWidth;
    /**
     * 最大宽
     */
    private int maxWidth;

    /**
     * 获取时间跨度（秒）
     */
    public long getSpanSeconds() {
        return spanSeconds;
    }

    /**
     * 设置分段数
     */
    public void setDivisions(int divisions) {
        this.divisions = divisions;
    }

    /**
     * 获取每段时间（秒）
     */
    public long getStepSeconds() {
        // This uses integer division, which assumes the span is a multiple of the divisions; a
        // divisions value of 0 throws ArithmeticException. With the levels in use, ONE gives 900 s
        // and TWELFTH gives 60 s.
        return spanSeconds / divisions;
    }

    /**
     * 设置时间跨度
     */
    public void setSpanSeconds(int spanSeconds) {
        this.spanSeconds = spanSeconds;
    }

    /**
     * 获取分段数
     */
    public int getDivisions() {
        return divisions;
    }

    /**
     * 设置最小宽
     */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * 获取最小宽
     */
    public int getMinWidth() {
        return minWidth;
    }

    /**
     * 设置最大宽
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 获取最大宽
     */
    public int getMaxWidth() {
        return maxWidth;
    }
}
