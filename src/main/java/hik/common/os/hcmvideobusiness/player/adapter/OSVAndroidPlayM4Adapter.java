package hik.common.os.hcmvideobusiness.player.adapter;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import hik.business.hi.portal.utils.LogUtil;
import hik.common.os.hcmvideobusiness.constant.OSVFecCorrectType;
import hik.common.os.hcmvideobusiness.log.SDKLog;
import hik.common.os.hcmvideobusiness.param.OSVSrTransParam;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Thin wrapper over the PlayM4 Player singleton. Most methods turn the player's boolean result
 * into 1 for success and 0 for failure. Surface holders and callbacks are tracked per port so they
 * can be detached in freePort.
 */
public class OSVAndroidPlayM4Adapter {

    private static final String TAG = "AndroidPlayM4Adapter";


    /**
     * Reset to zero each time setDisplayCB registers the display callback.
     */
    private int mDisplayCallbackCount = 0;

    /**
     * One holder and one callback per port. A second play on the same port replaces both entries
     * without removing the earlier callback from its holder.
     */
    private Map<Integer, SurfaceHolder> mHolderMap = new HashMap<Integer, SurfaceHolder>();
    private Map<Integer, SurfaceHolder.Callback> mSurfaceCallbackMap = new HashMap<Integer, SurfaceHolder.Callback>();

    private PlayerCallBack.PlayerPlayEndCB mPlayerPlayEndCB;
    private PlayerCallBack.PlayerDisplayCB mPlayerDisplayCB;
    private PlayerCallBack.PlayerFileRefCB mFileRefCB;
    private PlayerCallBack.PlayerPreRecordCB mPreRecordCB;

    private Map<Integer, SurfaceView> mFECSurfaceViews = new HashMap<Integer, SurfaceView>();

    public OSVAndroidPlayM4Adapter() {
        // Native init runs before any other call, so the callback fields are set up before
        // setDisplayCB and the other registration methods pass them on.
        init();
    }

    public int openStream(int nPort, byte[] pFileHeadBuf, int nSize, int nBufPoolSize) {
        SDKLog.e(TAG, "openStream[" + nPort + "]");
        return Player.getInstance().openStream(nPort, pFileHeadBuf, nSize, nBufPoolSize) ? 1 : 0;
    }

    public int inputData(int mPort, byte[] pBuf, int nSize) {
        return Player.getInstance().inputData(mPort, pBuf, nSize) ? 1 : 0;
    }

    /**
     * Registers a surface callback before starting playback, so a surface that is created later is
     * still handed to the player. A null surfaceView throws before anything is recorded.
     */
    public int play(int nPort, SurfaceView surfaceView) {
        SDKLog.e(TAG, "-------------------------play[" + nPort + "]");

        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        final SurfaceCallback surfaceCallback = new SurfaceCallback(nPort);
        surfaceHolder.addCallback(surfaceCallback);
        // These entries are what freePort later uses to detach the callback. A port that is never
        // freed keeps its holder and callback here.
        mHolderMap.put(nPort, surfaceHolder);
        mSurfaceCallbackMap.put(nPort, surfaceCallback);
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface does not exist yet, play starts with a null holder. surfaceCreated then
        // attaches the window once the surface is ready.
        if (!surfaceHolder.getSurface().isValid()) {
            holder = null;
        }

        boolean played = Player.getInstance().play(nPort, holder);
        if (played) {
            int errorCode = Player.getInstance().getLastError(nPort);
            // Only applied after a successful play.
            Player.getInstance().setWindowTransparency(nPort, 1.f);
            SDKLog.e(TAG, "play[" + nPort + "] no error--------------------------" + errorCode);
        } else {
            int errorCode = Player.getInstance().getLastError(nPort);
            SDKLog.e(TAG, "play[" + nPort + "] error--------------------------" + errorCode);
        }

        return played ? 1 : 0;
    }

    // SurfaceCallback
    class SurfaceCallback implements SurfaceHolder.Callback {

        private int mPort;

        public SurfaceCallback(int port) {
            mPort = port;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A created surface that is still invalid is ignored, so the window stays unset until
            // a later valid surface arrives.
            if (!holder.getSurface().isValid()) {
                return;
            }

            try {
                // hand the new surface to the player
                String msg = "";
                // Region 0 is the main display region.
                boolean bRet = Player.getInstance().setVideoWindow(mPort, 0, holder);
                if (!bRet) {
                    msg = "player set video window failed!";
                } else {
                    msg = "player set video window success!";
                }
                SDKLog.w(TAG, msg + "[" + mPort + "]");
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            SDKLog.e(TAG, this + "   surfaceDestroyed()--------[" + mPort + "]");

            // If the surface is already invalid, the player keeps its window reference and no
            // release is attempted.
            if (!holder.getSurface().isValid()) {
                return;
            }

            // Only the holder most recently registered for this port may clear the port's window.
            // An older surface being destroyed must not detach the current one.
            if (holder == mHolderMap.get(mPort)) {
                String msg = "";
                if (mPort >= 0) {
                    // Passing null detaches the window, so the player stops drawing to a surface
                    // that is going away.
                    boolean bRet = Player.getInstance().setVideoWindow(mPort, 0, null);
                    if (!bRet) {
                        msg = "player release video window failed!";
                        SDKLog.w(TAG, msg);
                    } else {
                        SDKLog.e(TAG, "surfaceDestroyed---" + "setVideoWindow(" + mPort + ", 0, (SurfaceHolder)null) success");
                    }
                } else {
                    msg = "surfaceDestroyed mPort < 0 ";
                    SDKLog.e(TAG, msg);
                }
            } else {
                String msg = "surfaceDestroyed holder and port not match[" + mPort + "]";
                SDKLog.e(TAG, msg);
            }
        }

    }

    public int playSound(int nPort) {
        return Player.getInstance().playSound(nPort) ? 1 : 0;
    }

    public int stopSound() {
        return Player.getInstance().stopSound() ? 1 : 0;
    }

    public int getPlayedTime(int nPort) {
        return Player.getInstance().getPlayedTime(nPort);
    }


    public int setPlayedTimeEx(int nPort, int nTime) {
        SDKLog.e(TAG, "setPlayedTimeEx Time:" + nTime);
        return Player.getInstance().setPlayedTimeEx(nPort, nTime) ? 1 : 0;
    }

    public long getFileTime(int nPort) {
        return Player.getInstance().getFileTime(nPort);
    }

    /**
     * The size object is only filled on success and left untouched on failure.
     */
    public int getPictureSize(int nPort, XCSize size) {
        Player.MPInteger picWidth = new Player.MPInteger();
        Player.MPInteger picHeight = new Player.MPInteger();

        boolean nRet = Player.getInstance().getPictureSize(nPort, picWidth, picHeight);
        if (nRet) {
            size.setWidth(picWidth.value);
            size.setHeight(picHeight.value);
        }
        return nRet ? 1 : 0;

    }

    /**
     * Returns the number of bytes written into the buffer, or 0 on failure. A successful empty
     * capture also reads as 0.
     */
    public int getBmpEx(int nPort, byte[] bmpPicBuf, int bmpPicBufSize) {
        Player.MPInteger bmpSize = new Player.MPInteger();
        boolean bRet = Player.getInstance().getBmpEx(nPort, bmpPicBuf, bmpPicBufSize, bmpSize);

        return bRet ? bmpSize.value : 0;
    }

    public int getJPEG(int nPort, byte[] jpegPicBuf, int jpegPicBufSize) {
        Player.MPInteger jpegSize = new Player.MPInteger();
        boolean bRet = Player.getInstance().getJPEG(nPort, jpegPicBuf, jpegPicBufSize, jpegSize);

        return bRet ? jpegSize.value : 0;
    }

    public int getBMP(int nPort, byte[] bmpPicBuf, int bmpPicBufSize) {
        Player.MPInteger bmpSize = new Player.MPInteger();
        boolean bRet = Player.getInstance().getBMP(nPort, bmpPicBuf, bmpPicBufSize, bmpSize);

        return bRet ? bmpSize.value : 0;
    }

    /**
     * A null src passes a null rectangle. Float edges are truncated toward zero, so 10.9 becomes
     * 10 and -0.5 becomes 0. surfaceView must not be null.
     */
    public int setDisplayRegion(int nPort, int nRegionNum, XCRect src, SurfaceView surfaceView, int bEnable) {
        Player.MPRect playerRect = null;
        if (src != null) {
            playerRect = new Player.MPRect();
            playerRect.bottom = (int) src.getBottom();
            playerRect.left = (int) src.getLeft();
            playerRect.right = (int) src.getRight();
            playerRect.top = (int) src.getTop();
        }
        return Player.getInstance().setDisplayRegion(nPort, nRegionNum, playerRect, surfaceView.getHolder(), bEnable) ? 1 : 0;
    }

    public int fast(int nPort) {
        return Player.getInstance().fast(nPort) ? 1 : 0;


    }

    /**
     * player method 播放暂停
     */
    public int pause(int nPort, int nPause) {
        return Player.getInstance().pause(nPort, nPause) ? 1 : 0;
    }

    /**
     * player method 播放器降低倍率
     */
    public int slow(int nPort) {
        return Player.getInstance().slow(nPort) ? 1 : 0;
    }

    /**
     * player method. 关闭码流
     */
    public int closeStream(int nPort) {
        SDKLog.e(TAG, this + "   closeStream[" + nPort + "]");
        return Player.getInstance().closeStream(nPort) ? 1 : 0;
    }

    /**
     * player method. 停止播放
     */
    public int stop(int nPort) {
        SDKLog.e(TAG, this + "java playerbridge stop[" + nPort + "]");
        return Player.getInstance().stop(nPort) ? 1 : 0;
    }

    /**
     * player method 移除Surface回调并释放端口
     */
    public int freePort(int nPort) {
        SDKLog.e(TAG, this + "freePort[" + nPort + "]");
        removeSurfaceCallback(nPort);

        if (!Player.getInstance().freePort(nPort)) {
            return 0;
        }
        return 1;
    }

    private void removeSurfaceCallback(int port) {
        final SurfaceHolder surfaceHolder = mHolderMap.remove(port);
        final SurfaceHolder.Callback cb = mSurfaceCallbackMap.remove(port);

        // Nothing is removed when either entry is missing, for example on a port that never went
        // through play.
        if (surfaceHolder != null && cb != null) {
            surfaceHolder.removeCallback(cb);
        }
    }

    /**
     * player method 获取端口
     */
    public int getPort() {
        int mPort = Player.getInstance().getPort();
        SDKLog.e(TAG, this + "getPort[" + mPort + "]");
        return mPort;
    }

    public int renderPrivateData(int nPort, int nType, int nFlag) {
        return Player.getInstance().renderPrivateData(nPort, nType, nFlag) ? 1 : 0;
    }

    public int getSystemTime(int nPort, XCTime time) {
        Player.MPSystemTime sysTime = new Player.MPSystemTime();
        boolean ret = Player.getInstance().getSystemTime(nPort, sysTime);
        if (ret) {
            XCTime date = dateToXCTime(sysTime);
            time.timeStamp = date.timeStamp;
            time.timeOffset = date.timeOffset;
            return 1;
        }
        return 0;
    }

    /**
     * Reads the player's wall-clock fields as time in the Asia/Shanghai zone. month is 1-based
     * while GregorianCalendar wants 0-based, hence the minus one.
     */
    private XCTime dateToXCTime(Player.MPSystemTime mpTime) {
        XCTime date = new XCTime();

        GregorianCalendar cal = new GregorianCalendar(mpTime.year, mpTime.month - 1, mpTime.day, mpTime.hour, mpTime.min,
                mpTime.sec);

        String timeZoneName = "Asia/Shanghai";
        TimeZone t = TimeZone.getTimeZone(timeZoneName);

        // Setting the zone after construction keeps the field values, so the fields are read as
        // Shanghai time.
        cal.setTimeZone(t);

        date.timeStamp = cal.getTimeInMillis();
        // The offset is in milliseconds and includes any daylight saving in effect at that
        // instant. For Shanghai this is 8 × 3600000 = 28800000.
        date.timeOffset = cal.getTimeZone().getRawOffset() + cal.get(Calendar.DST_OFFSET);
        return date;
    }

    /**
     * playback method 设置同步组
     */
    public int setSycGroup(int mPort, int bRef) {
        SDKLog.e(TAG, this + "   setSycGroup[" + mPort + "]---------" + bRef);
        if (Player.getInstance().setSycGroup(mPort, bRef)) {
            SDKLog.e(TAG, this + "   setSycGroup");
            return 1;
        } else {
            SDKLog.e(TAG, this + "   setSycGroupFail[" + mPort + "]---------" + bRef);
            return 0;
        }
    }

    /**
     * playback method <p>
     * 设置显示回调函数
     */
    public int setDisplayCB(int nPort) {
        // Resetting the counter on every registration lets each new display callback start
        // counting from zero.
        mDisplayCallbackCount = 0;
        SDKLog.e(TAG, "setDisplayCB():" + Thread.currentThread().getId());
        boolean flag = Player.getInstance().setDisplayCB(nPort, mPlayerDisplayCB);
        SDKLog.e(TAG, "Player.getInstance().setDisplayCB(): " + flag);
        return flag ? 1 : 0;
    }

    /**
     * playback method <p>
     * 设置文件索引回调函数
     */
    public int setFileRefCB(int nPort) {
        return Player.getInstance().setFileRefCB(nPort, mFileRefCB) ? 1 : 0;
    }

    public int setFileEndCB(int nPort) {
        return Player.getInstance().setFileEndCB(nPort, mPlayerPlayEndCB) ? 1 : 0;
    }

    /**
     * playback method <p>
     * 设置预录像回调函数，传入true时清除回调
     */
    public int setPreRecordCB(int mPort, boolean clear) {
        SDKLog.e(TAG, this + "   setPreRecordCallBack()");
        PlayerCallBack.PlayerPreRecordCB preCB = clear ? null : mPreRecordCB;
        return Player.getInstance().setPreRecordCallBack(mPort, preCB) ? 1 : 0;
    }

    /**
     * playback method <p>
     * 设置预录像标志
     */
    public int setPreRecordFlag(int mPort, boolean flag) {
        SDKLog.e(TAG, this + "   setPreRecordFlag[" + mPort + "]:" + flag);
        return Player.getInstance().setPreRecordFlag(mPort, flag) ? 1 : 0;
    }

    /**
     * playback method <p>
     * 指定流播放方式
     */
    public int setStreamOpenMode(int mPort, int mode) {
        SDKLog.e(TAG, "setStreamOpenMode[" + mPort + "]");
        return Player.getInstance().setStreamOpenMode(mPort, mode) ? 1 : 0;
    }

    /**
     * playback method <p>
     * 打开文件
     */
    public int openFile(int mPort, String saveFile) {
        if (Player.getInstance().openFile(mPort, saveFile)) {
            SDKLog.e(TAG, "=====openFile=====return 1======");
            return 1;
        }

        SDKLog.e(TAG, "=====openFile=====return 0======");
        return 0;

    }

    /**
     * player method <p>
     * 获取最近一次的错误码
     */
    public int getLastError(int nPort) {
        return Player.getInstance().getLastError(nPort);

    }

    public int skipErrorData(int nPort, int fileEndTime) {
        if (Player.getInstance().skipErrorData(nPort, fileEndTime)) {
            return 1;
        }
        return 0;

    }

    /**
     * playback method <p>
     * 重置缓冲
     */
    public int resetSourceBuffer(int nPort) {
        if (Player.getInstance().resetSourceBuffer(nPort)) {
            return 1;
        }
        return 0;
    }


    /**
     * playback method <p>
     * 刷新播放
     */
    public int refreshPlay(int nPort) {
        SDKLog.e(TAG, "refreshPlay()----------------");
        return Player.getInstance().refreshPlay(nPort) ? 1 : 0;
    }

    /**
     * playback method 关闭文件 (配合openFile使用)
     */
    public int closeFile(int nPort) {
        if (Player.getInstance().closeFile(nPort)) {
            return 1;
        }
        return 0;
    }

    /*** 硬解优先（1 是硬解，0是软解） */

    public int setHDPriority(int nPort) {
        // Always requests hardware decoding, shown by the fixed 1 passed to setHardDecode.
        SDKLog.e(TAG, "setPreRecordFlag[" + nPort + "]");
        return Player.getInstance().setHardDecode(nPort, 1) ? 1 : 0;
    }

    public int getDecodeEngine(int nPort) {
        return Player.getInstance().getDecoderType(nPort);
    }

    public int setDecodeFrameType(int nPort, int type) {
        if (Player.getInstance().setDecodeFrameType(nPort, type)) {
            return 1;
        }
        return 0;
    }

    public int getSdkVersion() {
        return Player.getInstance().getSdkVersion();
    }

    /**
     * player method 设置显示模式，直接返回成功
     */
    public int setDisplayMode(int nPort, int mode) {
        return 1;
    }


    public int setSecretKey(int nPort, int keyType, byte[] secretKey, int keyLength) {
        if (Player.getInstance().setSecretKey(nPort, keyType, secretKey, keyLength)) {
            return 1;
        }
        return 0;
    }

    public int setVideoWindow(int nPort, int nregionNum, SurfaceView surfaceView) {
        SDKLog.e(TAG, this + "   ---------setVideoWindow------port---" + nPort);
        SDKLog.e(TAG, this + "   ---------setVideoWindow------surface---" + surfaceView);
        if (Player.getInstance().setVideoWindow(nPort, nregionNum, surfaceView.getHolder())) {
            return 1;
        }
        return 0;
    }

    public int setDisplayBuf(int nPort, int nNum) {
        if (Player.getInstance().setDisplayBuf(nPort, nNum)) {
            SDKLog.e(TAG, "setDisplayBuf(" + nPort + "," + nNum + ",) success");
            return 1;
        } else {
            SDKLog.e(TAG, "setDisplayBuf(" + nPort + "," + nNum + ",) failed:" + Player.getInstance().getLastError(nPort));
            return 0;
        }
    }

    /**
     * Only drops the Java callback references. Callbacks already registered with the player are
     * not unregistered here.
     */
    public void destroy() {
        mPlayerPlayEndCB = null;
        mPlayerDisplayCB = null;
        mPreRecordCB = null;
        mFileRefCB = null;
    }


    private native void init();

    /*****
     * 鱼眼矫正（FEC）相关接口
     */

    public int FEC_SetWnd(int port, int fEcWindowIndex, SurfaceView view) {
        // Records the view per port so FEC_Disable can restore the normal window on it.
        mFECSurfaceViews.put(port, view);
        boolean result = Player.getInstance().setWnd(port, fEcWindowIndex, view.getHolder());
        if (result) {
            SDKLog.e("CESH", "----------------setWnd");
            return 1;
        } else {
            SDKLog.e(TAG, "FEC_SetWnd is failed with: " + Player.getInstance().getLastError(port));
            return 0;
        }
    }

    public int FEC_GetPort(int port, int number, int fECType) {
        // map the caller's FEC type to the player's type; unknown values pass through unchanged
        int type = fECType;
        // Codes outside the five listed values are passed through unchanged.
        switch (fECType) {
            case OSVFecCorrectType.FEC_CORRECT_TYPE_SEM:
                type = 4;
                break;
            case OSVFecCorrectType.FEC_CORRECT_TYPE_CYC:
                type = 5;
                break;
            case OSVFecCorrectType.FEC_CORRECT_TYPE_PLA:
                type = 6;
                break;
            case OSVFecCorrectType.FEC_CORRECT_TYPE_CYC_SPL:
                type = 7;
                break;
            case OSVFecCorrectType.FEC_CORRECT_TYPE_ARC:
                type = 8;
                break;
        }
        int fECPort = Player.getInstance().getPortFEC(port, number, type);
        int fecError = Player.getInstance().getLastError(port);
        SDKLog.e(TAG, "FEC_GetPort is  " + fECPort + "-------" + fecError);
        // After the FEC port is obtained, the main window of the source port is detached.
        // FEC_Disable puts it back.
        Player.getInstance().setVideoWindow(port, 0, null);
        return fECPort;
    }

    public int FEC_Enable(int port) {
        boolean result = Player.getInstance().enableFEC(port);
        if (result) {
            SDKLog.e(TAG, "enableFEC");
            return 1;
        } else {
            return 0;
        }
    }

    public int FEC_Disable(int port) {

        boolean result = Player.getInstance().disableFEC(port);
        if (result) {
            // Re-attaches the view stored by FEC_SetWnd. If FEC_SetWnd was never called for this
            // port, no window is attached.
            SurfaceView view = mFECSurfaceViews.get(port);
            Player.getInstance().setVideoWindow(port, 0, view != null ? view.getHolder() : null);
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Copies a single transform element from the caller's type into the player's structure. The
     * count is passed on as given.
     */
    public int FEC_3DRotate(int port, int index, OSVSrTransParam srTransParam) {
        Player.SRTRANS_PARAM p = new Player.SRTRANS_PARAM();
        Player.SRTRANS_ELEMENT srtransElement = new Player.SRTRANS_ELEMENT();

        srtransElement.fAxisX = srTransParam.srtransElement.fAxisX;
        srtransElement.fAxisY = srTransParam.srtransElement.fAxisY;
        srtransElement.fAxisZ = srTransParam.srtransElement.fAxisZ;
        srtransElement.fValue = srTransParam.srtransElement.fValue;
        p.srtransElement = srtransElement;
        p.nTransCount = srTransParam.nTransCount;

        LogUtil.error("FEC_3DRotate", "---srtransElement.fAxisX-------------" + srtransElement.fAxisX);
        LogUtil.error("FEC_3DRotate", "--------srtransElement.fAxisY--------" + srtransElement.fAxisY);
        LogUtil.error("FEC_3DRotate", "------srtransElement.fAxisZ---------" + srtransElement.fAxisZ);
        LogUtil.error("FEC_3DRotate", "------- srtransElement.fValue--------" + srtransElement.fValue);
        LogUtil.error("FEC_3DRotate", "-------  srtransParam.srtransElement e--------" + p.srtransElement);
        boolean result = Player.getInstance().setFish3DRotate(port, index, p);
        return result ? 1 : 0;
    }


    public int FEC_DelPort(int nPort, int fecType) {
        boolean result = Player.getInstance().delPortFEC(nPort, fecType);
        if (result) {
            return 1;
        } else {
            return 0;
        }
    }


}
