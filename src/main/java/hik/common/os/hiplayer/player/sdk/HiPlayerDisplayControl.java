package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.param.PTZParam;
import hik.common.os.hiplayer.param.Point;
import hik.common.os.hiplayer.param.Rect;
import hik.common.os.hiplayer.param.XCTime;
import hik.common.os.hiplayer.player.adapter.AndroidPlayM4Adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

/**
 * 播放器显示控制，在播放中才可获取。
 */

public class HiPlayerDisplayControl {

    /** 鱼眼校正类型-PTZ */
    public static final int FEC_CORRECTTYPE_PTZ = 0x100;
    /** 鱼眼校正类型-纬度展开 */
    public static final int FEC_CORRECTTYPE_LAT = 0x400;
    /** 鱼眼校正类型-环形校正 */
    public static final int FEC_CORRECT_CYC = 0x600;
    /** 鱼眼校正类型-扇形校正 */
    public static final int FEC_CORRECT_SEM = 0x500;
    /** 鱼眼校正类型-柱面校正 */
    public static final int FEC_CORRECT_CYC_SPL = 0x800;
    /** 鱼眼校正类型-全景拼接校正 */
    public static final int FEC_CORRECT_PLA = 0x700;
    /** 鱼眼校正类型-默认，不需要设置*/
    public static final int FEC_NULL = 0x000;
    /** 鱼眼校正类型-180度*/
    public static final int FEC_CORRECTTYPE_180 = 0x200;
    /** 鱼眼校正类型-360度*/
    public static final int FEC_CORRECTTYPE_360 = 0x300;
    /** 鱼眼校正类型-球形校正 */
    public static final int FEC_CORRECT_ARC  = 0x900;

    /** 鱼眼校正方式-靠墙 */
    public static final int FEC_PLACE_WALL = 0x1;
    /** 鱼眼校正方式-地面安装*/
    public static final int FEC_PLACE_FLOOR= 0x2;
    /** 鱼眼校正方式-吸顶 */
    public static final int FEC_PLACE_CEILING = 0x3;

    /** 鱼眼校正类型 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FishEyeCorrectType {
    }

    /** 鱼眼校正方式 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FishEyeMode {
    }

    /** 是否已经回收*/
    private boolean mRecycled;

    /** 显示控制接口 */
    private long mNativePtr = 0;

    /**
     * 获取getNativePtr
     * @return  getNativePtr
     */
    protected long getNativePtr() {
        return mNativePtr;
    }

    /**
     * 设置mNativePtr
     * @param pNativePtr 控件
     */
    protected void setNativePtr(long pNativePtr) {
        mNativePtr = pNativePtr;
    }

    /**
     * 取得当前文件时间
     *
     * @return 文件当前播放时间值
     */
    public int getFileTime() {
        // Every method here passes the stored handle straight to native; before setNativePtr it is
        // zero.
        return getFileTime(mNativePtr);
    }

    /**
     * 获得OSD叠加时间 该时间值已考虑用户选择的时区。
     *
     * @return OSD时间
     */
    public Calendar getOsdDate() {
        Calendar c = Calendar.getInstance();
        // The native OSD time stamp is used as epoch milliseconds in the default calendar.
        c.setTimeInMillis(getOsdDate(mNativePtr).timeStamp);
        return c;
    }

    /**
     * 取已播放时间
     *
     * @return 已播放时间值
     */
    public int getPlayedTime() {
        return getPlayedTime(mNativePtr);
    }

    /**
     * 获取当前的时区
     *
     * @param pError <br> 参数错误，可能发生的错误有:EIllegalArgument
     * @return <li>-1 错误时返回，
     *         <li>0 为不设置补充时区，
     *         <li>1 为UTC时区，
     *         <li>2 为ROC时区，
     *         <li>3 为表示GMT时区，
     *         <li>4 为法国时区
     * @see #setSupplementaryTimeZone(int, HiPlayerError)
     */
    public int getSupplementaryTimeZone(HiPlayerError pError) {
        return getSupplementaryTimeZone(mNativePtr, pError);
    }

    /**
     * 是否处于录像状态。 录像操作为异步操作，在onRecordCompleted结束调用时, 录像状态结束。
     *
     * @return 录像状态，true为录像中，false为未录像。
     */
    public boolean isRecording() {
        return isRecording(mNativePtr);
    }

    /**
     * 获取是否已经回收过
     *
     * @return boolean值
     */
    public boolean isRecycled() {
        return mRecycled;
    }

    /**
     * 判断声音是否打开
     *
     * @return <li>false 声音关闭<li>true 声音打开
     * @see #closeAudio()
     * @see #openAudio(HiPlayerError)
     */
    public boolean isAudioOpen() {
        return isAudioOpen(mNativePtr);
    }

    /**
     * 检测是否打开了电子放大，范围仅为可视区域正常显示部分，背景区域可绕过。
     *
     * @return 是否打开电子放大
     * @see #closeElectricZoom()
     * @see #electricZoom(Rect, Rect, HiPlayerError)
     */
    public boolean isElectricZoomOpen() {
        return isElectricZoomOpen(mNativePtr);
    }

    /**
     * 是否已启用鱼眼矫正，电子放大、3D旋转与鱼眼校正功能不可同时使用。
     *
     * @return 是否已启用鱼眼矫正
     * @see #openFecCorrect(int, int, HiPlayerError)
     * @see #closeFecCorrect()
     */
    public boolean isFecCorrectOpen() {
        return isFecCorrectOpen(mNativePtr);
    }

    /**
     * 是否打开私有数据的渲染
     *
     * @return boolean值
     */
    public boolean isRenderPrivateDataOpen() {
        return isRenderPrivateDataOpen(mNativePtr);
    }

    /**
     * 快照。
     *
     * @param filePath 保存快照的文件路径
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>IO错误，可能发生的错误有:
     *            <li>EFile,EFilePermission,EDiskFull,EFileNotFound,EFileExist,EDirFormat,EIO
     * @return 是否操作成功
     */
    public boolean snapshot(String filePath, HiPlayerError pError) {
        return snapshot(this.mNativePtr, filePath, pError);
    }

    /**
     * 快照。(主要用于电子放大状态下的截图)
     *
     * @param filePath 保存快照的文件路径
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>IO错误，可能发生的错误有:
     *            <li>EFile,EFilePermission,EDiskFull,EFileNotFound,EFileExist,EDirFormat,EIO
     * @return 是否操作成功
     * @see #electricZoom(Rect, Rect, HiPlayerError)
     */
    public boolean snapshotForEletricZoom(String filePath, HiPlayerError pError) {
        // Calls the native snapshotForEletricZoom, not the plain native snapshot.
        return snapshotForEletricZoom(this.mNativePtr, filePath, pError);
    }

    /**
     * 开始录像。 录像操作为异步操作，在 onRecordCompleted结束调用时, 录像状态结束。
     *
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>IO错误，可能发生的错误有:
     *            <li>EFile,EFilePermission,EDiskFull,EFileNotFound,EFileExist,EDirFormat,EIO
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     */
    public boolean startRecord(HiPlayerError pError) {
        return startRecord(this.mNativePtr, pError);
    }

    /**
     * 停止录像
     */
    public void stopRecord() {
        stopRecord(this.mNativePtr);
    }

    /**
     * 释放声音控制。
     */
    public void closeAudio() {
        closeAudio(this.mNativePtr);
    }

    /**
     * 关闭电子放大。
     */
    public void closeElectricZoom() {
        closeElectricZoom(this.mNativePtr);
    }

    /**
     * 关闭鱼眼模式。
     */
    public void closeFecCorrect() {
        // The adapter flag is set only around the native close and then cleared, so it marks just
        // this close call.
        AndroidPlayM4Adapter.setCloseFish(true);
        closeFecCorrect(mNativePtr);
        AndroidPlayM4Adapter.setCloseFish(false);
    }

    /**
     * 不绘制私有数据
     *
     * @param pError 参方法接口说明
     * @return boolean值，true表示成功
     */
    public boolean closeRenderPrivateData(HiPlayerError pError) {
        return closeRenderPrivateData(mNativePtr, pError);
    }

    /**
     * 开启电子放大。注意：电子放大与鱼眼校正功能不可同时使用。
     *
     * @param rcDisplay 显示区域坐标，为相对坐标，相对Surface View控件，范围0-1 <br>
     *            左上角起点(0,0)，右下方向为正方向 <br>
     *            注意：需要保证rcDisplay为显示区域的子矩形
     * @param rcBackground 背景区域坐标，为相对坐标，相对Surface View控件，范围0-1 <br>
     *            左上角起点(0,0)，右下方向为正方向 <br>
     *            注意：需要保证rcBackground为显示区域的超矩形
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     * @see #snapshotForEletricZoom(String, HiPlayerError)
     */
    public boolean electricZoom(Rect rcDisplay, Rect rcBackground, HiPlayerError pError) {
        return electricZoom(mNativePtr, rcDisplay, rcBackground, pError);
    }

    /**
     * 3D旋转时鱼眼校正移动。
     *
     * @param start 开始位置点
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     */
    public boolean fecCorrect3DRotatePosition(Point start, HiPlayerError pError) {
        return fecCorrect3DRotatePosition(mNativePtr, start, pError);
    }

    /**
     * 3DPTZ模式下鱼眼校正缩放
     *
     * @param iX 坐标系，中心点为（0.5，0.5）
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     */
    public boolean fecCorrect3DRotateScale(float iX, HiPlayerError pError) {
        return fecCorrect3DRotateScale(mNativePtr, iX, pError);
    }

    /**
     * PTZ模式下鱼眼校正移动。
     *
     * @param start 开始坐标点
     * @param end 结束坐标点
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     */
    public boolean fecCorrectPtzMove(PTZParam start, PTZParam end, HiPlayerError pError) {
        return fecCorrectPtzMove(mNativePtr, start, end, pError);
    }

    /**
     * 鱼眼校正Ptz模式中缩放窗口。
     *
     * @param iX 坐标系，中心点为（0.5，0.5）
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     */
    public boolean fecCorrectPtzScale(float iX, HiPlayerError pError) {
        return fecCorrectPtzScale(mNativePtr, iX, pError);
    }

    /**
     * 鱼眼校正进入全景模式。
     *
     * @param iX 坐标系，中心点为（0.5，0.5）
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     */
    public boolean fecCorrectWideScan(float iX, HiPlayerError pError) {
        return fecCorrectWideScan(mNativePtr, iX, pError);
    }

    /**
     * 开始声音播放。
     *
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     * @see #isAudioOpen()
     * @see #closeAudio()
     */
    public boolean openAudio(HiPlayerError pError) {
        return openAudio(mNativePtr, pError);
    }

    /**
     * 启用鱼眼模式。
     *
     * @param correct_type 校正类型，取值请参考：@link #FishEyeCorrectType
     * @param correct_mode 校正方式，取值请参考：@link #FishEyeMode
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     *            <li>系统错误，可能发生的错误有:
     *            <li>ENoMemory,ESystem,ECreateOverLappedRecord
     * @return 是否操作成功
     * @see #closeFecCorrect()
     */
    public boolean openFecCorrect(int correct_type, int correct_mode, HiPlayerError pError) {
        return openFecCorrect(mNativePtr, correct_type, correct_mode, pError);
    }

    /**
     * 绘制私有数据
     *
     * @param pError 参方法接口说明
     * @return boolean值，true表示成功
     */
    public boolean openRenderPrivateData(HiPlayerError pError) {
        return openRenderPrivateData(mNativePtr, pError);
    }

    /**
     * 回收
     */
    public void recycle() {
        // Frees the native handle once; a second call, or a call while the handle is zero, does
        // nothing.
        if (!mRecycled && mNativePtr != 0) {
            finit(mNativePtr);
            mRecycled = true;
        }
    }

    /**
     * 设置时区
     *
     * @param zoneType 时区组别。 <br> 取值：
     *            <li>0: 不设置补充时区；
     *            <li>1: UTC时区；
     *            <li>2: 表示ROC时区；
     *            <li>3: 表示GMT时区；
     *            <li>4: 表示法国时区
     * @param pError <br>参数错误，可能发生的错误有:EIllegalArgument
     * @return 是否操作成功
     * @see #getSupplementaryTimeZone(HiPlayerError)
     */
    public boolean setSupplementaryTimeZone(int zoneType, HiPlayerError pError) {
        return setSupplementaryTimeZone(mNativePtr, zoneType, pError);
    }

    /**
     * 本地方法摘要
     */
    /** 释放*/
    private native void finit(long nativePtr);
    /** 打开声音播放。 */
    private native boolean openAudio(long nativePtr, HiPlayerError error);
    /** 当前文件播放时间。 */
    private native int getFileTime(long nativePtr);
    /** 当前OSD时间。 */
    private native XCTime getOsdDate(long nativePtr);
    /** 当前已播放的文件时间。 */
    private native int getPlayedTime(long nativePtr);
    /** 判断声音打开 */
    private native boolean isAudioOpen(long nativePtr);
    /** 判断电子放大打开 */
    private native boolean isElectricZoomOpen(long nativePtr);
    /** 判断鱼眼校正打开 */
    private native boolean isFecCorrectOpen(long nativePtr);
    /** 判断录像开始。*/
    private native boolean isRecording(long nativePtr);
    /** 判断渲染私有数据打开 */
    private native boolean isRenderPrivateDataOpen(long nativePtr);
    /** 快照。  */
    private native boolean snapshot(long nativePtr, String filePath, HiPlayerError pError);
    /** 电子放大状态下的快照。  */
    private native boolean snapshotForEletricZoom(long nativePtr, String filePath, HiPlayerError pError);
    /** 开始录像。  */
    private native boolean startRecord(long nativePtr, HiPlayerError pError);
    /** 停止录像。 */
    private native void stopRecord(long nativePtr);
    /** 关闭声音 */
    private native void closeAudio(long nativePtr);
    /** 关闭电子放大 */
    private native void closeElectricZoom(long nativePtr);
    /** 关闭鱼眼模式。 */
    private native void closeFecCorrect(long nativePtr);
    /** 关闭渲染私有数据 */
    private native boolean closeRenderPrivateData(long nativePtr, HiPlayerError error);
    /** 打开电子放大 */
    private native boolean electricZoom(long nativePtr, Rect rcDisplay, Rect rcBk, HiPlayerError error);
    /** 3D旋转时鱼眼校正移动 */
    private native boolean fecCorrect3DRotatePosition(long nativePtr, Point start, HiPlayerError error);
    /** 3DPTZ模式下鱼眼校正缩放 */
    private native boolean fecCorrect3DRotateScale(long nativePtr, float scale, HiPlayerError error);
    /** PTZ模式下鱼眼校正移动。 */
    private native boolean fecCorrectPtzMove(long nativePtr, PTZParam start, PTZParam end, HiPlayerError error);
    /** 鱼眼校正Ptz模式中缩放窗口。 */
    private native boolean fecCorrectPtzScale(long nativePtr, float scale, HiPlayerError error);
    /** 鱼眼校正进入全景模式。 */
    private native boolean fecCorrectWideScan(long nativePtr, float scale, HiPlayerError error);
    /** 启用鱼眼模式。 */
    private native boolean openFecCorrect(long nativePtr, int correct_type, int correct_mode, HiPlayerError error);
    /** 渲染私有数据 */
    private native boolean openRenderPrivateData(long nativePtr, HiPlayerError error);
    /** 设置当前的时区  */
    private native boolean setSupplementaryTimeZone(long nativePtr, int nTimeZone, HiPlayerError error);
    /** 当前的时区  */
    private native int getSupplementaryTimeZone(long nativePtr, HiPlayerError error);

}
