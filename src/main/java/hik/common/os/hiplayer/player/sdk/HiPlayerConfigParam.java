package hik.common.os.hiplayer.player.sdk;

/**
 * 播放器配置参数类
 */
public class HiPlayerConfigParam {

    /** 是否硬件解码 */
    private boolean mHardwareDecode = false;

    /** 是否渲染私有数据 */
    private boolean mRenderPrivateData = false;

    /**
     * 播放器配置参数类构造函数
     */
    public HiPlayerConfigParam() {
    }

    /**
     * 播放器配置参数类构造函数
     *
     * @param isHard 是否硬件解码
     * @param isPrivate 是否渲染私有数据
     */
    public HiPlayerConfigParam(boolean isHard, boolean isPrivate) {
        // The boolean start overloads always build this with private-data rendering off.
        mHardwareDecode = isHard;
        mRenderPrivateData = isPrivate;
    }

    /**
     * 获取当前播放器是否硬件解码
     *
     * @return <li>true 为硬件解码
     *         <li>false 为软件解码
     */
    public boolean isHardwareDecode() {
        return mHardwareDecode;
    }

    /**
     * 获取当前播放器是否渲染私有数据
     * 
     * @return <li>true为渲染私有数据<li>false为不渲染私有数据
     */
    public boolean isRenderPrivateData() {
        return mRenderPrivateData;
    }

    /**
     * 设置当前播放器是否硬件解码
     *
     * @param hardware 是否硬件解码
     */
    public void setHardwareDecode(boolean hardware) {
        mHardwareDecode = hardware;
    }

    /**
     * 设置当前播放器是否渲染私有数据
     * 
     * @param renderPrivateData 是否渲染私有数据
     */
    public void setRenderPrivateData(boolean renderPrivateData) {
        mRenderPrivateData = renderPrivateData;
    }
}
