package hik.common.os.hiplayer.player.adapter;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.param.CycleParam;
import hik.common.os.hiplayer.param.FECWindowResParam;
import hik.common.os.hiplayer.param.FishEyeParam;
import hik.common.os.hiplayer.param.PTZParam;
import hik.common.os.hiplayer.param.Rect;
import hik.common.os.hiplayer.param.Size;
import hik.common.os.hiplayer.param.SrTransParam;
import hik.common.os.hiplayer.param.XCTime;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Wraps the Player singleton. Every int-returning call maps the player's boolean to 1 for success
 * and 0 for failure, except where a size, port, time or error code is passed through. All state is
 * per port, and the player is shared by every adapter instance.
 */
public class AndroidPlayM4Adapter {
    private static final String TAG = "Android_PlayM4";
    private static final int GET_PICTURE_SIZE_FOR_SNAPSHOT = 0;
    private static final int GET_PICTURE_SIZE_FOR_ENLARGE = 1;
    public static boolean mCloseFish;
    private boolean mDeleteFish = true;
    private SurfaceView mFECSurfaceView;
    private PlayerCallBack.PlayerDisplayCB mPlayerDisplayCB;
    private PlayerCallBack.PlayerPreRecordCB mPreRecordCB;
    private PlayerCallBack.PlayerFileRefCB mFileRefCB;
    private PlayerCallBack.PlayerPlayEndCB mPlayerPlayEndCB;

    private int mDisplayCallbackCount = 0;

    private Map<Integer, SurfaceHolder> mHolderMap = new HashMap<Integer, SurfaceHolder>();
    private Map<Integer, SurfaceHolder.Callback> mSurfaceCallbackMap = new HashMap<Integer, SurfaceHolder.Callback>();

    public AndroidPlayM4Adapter() {
        init();
    }

    private void init() {

    }

    public static void setCloseFish(boolean closeFish) {
        mCloseFish = closeFish;
    }

    public int getPort() {
        int port = Player.getInstance().getPort();
        SDKLog.e(TAG, (Object)this + "   getPort[" + port + "]");

        return port;
    }

    public int freePort(int port) {
        SDKLog.e("Android_PlayM4", this + "   ------------------------------------freePort[" + port + "]");
        // The surface callback is unregistered before the port is freed. After that, a late
        // surfaceCreated or surfaceDestroyed can no longer call setVideoWindow on a freed or
        // reused port.
        removeSurfaceCallback(port);
        if (!Player.getInstance().freePort(port)) {
            return 0;
        }
        return 1;
    }

    public void destroy() {
        mFECSurfaceView = null;
        mPlayerPlayEndCB = null;
        mPlayerDisplayCB = null;
        mPreRecordCB = null;
        mFileRefCB = null;
    }


    public int setStreamOpenMode(int port, int mode) {
        SDKLog.e(TAG, (Object)this + "   setStreamOpenMode[" + port + "]");
        if (Player.getInstance().setStreamOpenMode(port, mode)) {
            return 1;
        }
        return 0;
    }

    public int setSycGroup(int group, int res) {
        SDKLog.e(TAG, (Object)this + "   setSycGroup[" + group + "]---------" + res);
        if (Player.getInstance().setSycGroup(group, res)) {
            SDKLog.e(TAG, (Object)this + "   setSycGroup");
            return 1;
        }
        SDKLog.e(TAG, (Object)this + "   setSycGroupFail[" + group + "]---------" + res);
        return 0;
    }

    public int setPreRecordFlag(int port, boolean flag) {
        SDKLog.e(TAG, (Object)this + "   setPreRecordFlag[" + port + "]:" + flag);
        if (Player.getInstance().setPreRecordFlag(port, flag)) {
            return 1;
        }
        return 0;
    }

    public int setHDPriority(int priority) {
        SDKLog.e(TAG, "setHDPriority[" + priority + "]");
        // The second argument is passed as the fixed value 1; only the priority comes from the
        // caller.
        if (Player.getInstance().setHardDecode(priority, 1)) {
            return 1;
        }
        return 0;
    }

    public int openStream(int port, byte[] streamHeader, int headerSize, int bufPoolSize) {
        SDKLog.e("Android_PlayM4", "   openStream[" + port + "]");
        if (Player.getInstance().openStream(port, streamHeader, headerSize, bufPoolSize)) {
            return 1;
        }
        return 0;
    }

    public int resetSourceBuffer(int port) {
        if (Player.getInstance().resetSourceBuffer(port)) {
            return 1;
        }
        return 0;
    }

    public int inputData(int port, byte[] data, int dataSize) {
        if (Player.getInstance().inputData(port, data, dataSize)) {
            return 1;
        }
        return 0;
    }

    public int closeStream(int port) {
        // Closing a stream re-arms both fisheye flags. A later FEC_Disable will then really
        // disable FEC, and the next FEC_GetPort will detach the window again.
        if (!mCloseFish) {
            mCloseFish = true;
        }
        if (!mDeleteFish) {
            mDeleteFish = true;
        }

        SDKLog.e(TAG, (Object)this + "   closeStream[" + port + "]");
        if (!Player.getInstance().closeStream(port)) {
            return 0;
        }
        return 1;
    }

    public int openFile(int port, String filePath) {
        SDKLog.e("Android_PlayM4", "openFile[" + port + "]:" + filePath);
        if (Player.getInstance().openFile(port, filePath)) {
            SDKLog.e("Android_PlayM4", "=====openFile=====return 1======");
            return 1;
        }
        SDKLog.e("Android_PlayM4", "=====openFile=====return 0======");
        return 0;
    }

    public int closeFile(int port) {
        if (Player.getInstance().closeFile(port)) {
            return 1;
        }
        return 0;
    }

    public long getFileTime(int port) {
        return Player.getInstance().getFileTime(port);
    }

    public int getPlayedTime(int port) {
        return Player.getInstance().getPlayedTime(port);
    }

    public int getSystemTime(int port, XCTime time) {
        Player.MPSystemTime systemTime = new Player.MPSystemTime();
        if (Player.getInstance().getSystemTime(port, systemTime)) {
            XCTime dateTime = dateToXCTime(systemTime);
            // Only the timestamp and time zone are copied into the caller's object. On failure,
            // time is left untouched and 0 is returned.
            time.timeStamp = dateTime.timeStamp;
            time.timeZone = dateTime.timeZone;
            return 1;
        }
        return 0;
    }

    public int setSecretKey(int port, int keyType, byte[] revKeyBuffer, int size) {
        if (Player.getInstance().setSecretKey(port, keyType, revKeyBuffer, size)) {
            SDKLog.e(TAG, (Object)this + "   setSecretKey[" + port + "] true");
            return 1;
        }
        SDKLog.e(TAG, (Object)this + "   setSecretKey[" + port + "] false");
        return 0;
    }

    public int setFileEndCB(int port) {
        // Registers the stored end-of-file callback. Its value depends on what was last assigned
        // to mPlayerPlayEndCB, which may be null after destroy.
        if (Player.getInstance().setFileEndCB(port, mPlayerPlayEndCB)) {
            return 1;
        }
        return 0;
    }

    public int setFileRefCB(int port) {
        if (Player.getInstance().setFileRefCB(port, mFileRefCB)) {
            return 1;
        }
        return 0;
    }

    public int skipErrorData(int port, int isSkip) {
        if (!Player.getInstance().skipErrorData(port, isSkip)) {
            return 0;
        }
        return 1;
    }

    public int getBMP(int port, byte[] data, int size) {
        Player.MPInteger bmpSize = new Player.MPInteger();
        if (Player.getInstance().getBMP(port, data, size, bmpSize)) {
            // Returns the number of bytes written into data, not a 1/0 flag. A return of 0 means
            // the call failed. The same holds for getBMPEx and getJPEG.
            return bmpSize.value;
        }
        return 0;
    }

    public int getBMPEx(int port, byte[] data, int size) {
        Player.MPInteger bmpSize = new Player.MPInteger();
        if (Player.getInstance().getBmpEx(port, data, size, bmpSize)) {
            return bmpSize.value;
        }
        return 0;
    }

    public int getJPEG(int port, byte[] data, int size) {
        Player.MPInteger jpegSize = new Player.MPInteger();
        if (Player.getInstance().getJPEG(port, data, size, jpegSize)) {
            return jpegSize.value;
        }
        return 0;
    }

    /**
     * Fills size only on success; otherwise size keeps its old values and 0 is returned.
     */
    public int getPictureSize(int port, Size size) {
        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();
        if (Player.getInstance().getPictureSize(port, width, height)) {
            size.width = width.value;
            size.height = height.value;
            return 1;
        }
        return 0;
    }

    public int getDecodeEngine(int port) {
        return Player.getInstance().getDecoderType(port);
    }

    public int getSdkVersion() {
        return Player.getInstance().getSdkVersion();
    }

    public int getLastError(int port) {
        return Player.getInstance().getLastError(port);
    }

    public int play(int port, SurfaceView surface) {
        SDKLog.e(TAG, "-------------------------play[" + port + "]");
        SurfaceHolder holder = surface.getHolder();

        // The callback is registered before starting playback. If the surface is created later,
        // surfaceCreated attaches it to this port through setVideoWindow.
        SurfaceCallback callback = new SurfaceCallback(port);
        holder.addCallback(callback);

        // Both maps are keyed by port and hold one holder and one callback each. A second play on
        // the same port replaces the entries, and only the newest callback can be removed by
        // freePort.
        mHolderMap.put(port, holder);
        mSurfaceCallbackMap.put(port, callback);

        // A surface that is not valid yet is passed as null. The player then starts without a
        // window, and surfaceCreated supplies one once the surface exists.
        SurfaceHolder sh = holder.getSurface().isValid() ? surface.getHolder() : null;
        if (Player.getInstance().play(port, sh)) {
            Player.getInstance().setWindowTransparency(port, 1.0F);
            SDKLog.e(TAG, "play[" + port + "] no error");
            return 1;
        }
        SDKLog.e(TAG, "play[" + port + "] error" + "--------------------------" + Player.getInstance().getLastError(port));
        return 0;
    }

    public int refreshPlay(int port) {
        // Always returns 0 and does nothing.
        return 0;
    }

    public int playSound(int port) {
        if (Player.getInstance().playSound(port)) {
            return 1;
        }
        return 0;
    }

    public int pause(int port, int pauseFlag) {
        if (Player.getInstance().pause(port, pauseFlag)) {
            return 1;
        }
        return 0;
    }

    public int stop(int port) {
        SDKLog.e(TAG, (Object)this + "   java playerbridge stop[" + port + "]");
        if (Player.getInstance().stop(port)) {
            return 1;
        }
        return 0;
    }

    public int stopSound() {
        if (Player.getInstance().stopSound()) {
            return 1;
        }
        return 0;
    }

    public int setDisplayBuf(int port, int bufSize) {
        SDKLog.e(TAG, (Object)this + "   setDisplayBuf(" + port + "," + bufSize + ")");
        if (Player.getInstance().setDisplayBuf(port, bufSize)) {
            SDKLog.e(TAG, "   setDisplayBuf(" + port + "," + bufSize + ",) success");
            return 1;
        }
        SDKLog.e(TAG, "   setDisplayBuf(" + port + "," + bufSize +
                ",) failed:" + Player.getInstance().getLastError(port));
        return 0;
    }

    public int setDisplayCB(int port) {
        // Resets the display callback counter each time a display callback is installed for a
        // port.
        mDisplayCallbackCount = 0;

        SDKLog.e(TAG, (Object)this + "   setDisplayCB():" + Thread.currentThread().getId());
        // mPlayerDisplayCB, like the other callback fields, is never assigned in this class. After
        // destroy, all of them are null, and that null is passed to the player.
        boolean result = Player.getInstance().setDisplayCB(port, mPlayerDisplayCB);
        SDKLog.e(TAG, (Object)this + "   Player.getInstance().setDisplayCB(): " + result);

        if (result) {
            return 1;
        }
        return 0;
    }

    public int getPort(SurfaceView surfaceView) {
        // The search compares holders by reference against the holder of the given view. The first
        // matching port is returned, or -1 if the view was never passed to play.
        Iterator it = mHolderMap.keySet().iterator();
        int key;
        while (it.hasNext()) {
            key = ((Integer)it.next()).intValue();
            if (mHolderMap.get(Integer.valueOf(key)) == surfaceView.getHolder())
                return key;
        }
        return -1;
    }

    public int setDisplayRegion(int port, int number, Rect region, SurfaceView surface, int isShow) {
        Player.MPRect rect = null;
        // A null region is passed on as a null rect rather than an empty one.
        if (region != null) {
            rect = new Player.MPRect();
            rect.bottom = region.getBottom();
            rect.left = region.getLeft();
            rect.right = region.getRight();
            rect.top = region.getTop();
        }
        // The surface is required: a null view throws before the player is called.
        SurfaceHolder sh = surface.getHolder();
        if (Player.getInstance().setDisplayRegion(port, number, rect, sh, isShow)) {
            return 1;
        }
        return 0;
    }

    public int setDisplayMode(int port, int mode) {
        // Reports success without contacting the player, so the mode is ignored.
        return 1;
    }

    public int setPlayedTimeEx(int port, int nTime) {
        SDKLog.e(TAG, "====setPlayedTimeEx====Time:" + nTime);
        if (Player.getInstance().setPlayedTimeEx(port, nTime)) {
            return 1;
        }
        return 0;
    }

    public int renderPrivateData(int port, int type, int isRender) {
        if (Player.getInstance().renderPrivateData(port, type, isRender)) {
            return 1;
        }
        return 0;
    }

    public int fast(int port) {
        if (Player.getInstance().fast(port)) {
            return 1;
        }
        return 0;
    }

    public int slow(int port) {
        if (Player.getInstance().slow(port)) {
            return 1;
        }
        return 0;
    }

    public int setRecordCB(int port) {
        SDKLog.e(TAG, (Object)this + "   setPreRecordCallBack()" );
        boolean result = Player.getInstance().setPreRecordCallBack(port, mPreRecordCB);
        if (result) {
            return 1;
        }
        return 0;
    }

    public int setVideoWindow(int port, int index, SurfaceView surface) {
        SDKLog.e(TAG, (Object)this + "   ---------setVideoWindow------port---" + port);
        SDKLog.e(TAG, (Object)this + "   ---------setVideoWindow------surface---" + surface);
        boolean result = Player.getInstance().setVideoWindow(port, index, surface.getHolder());
        if (result) {
            return 1;
        }
        return 0;
    }

    private XCTime dateToXCTime(Player.MPSystemTime systemTime) {
        XCTime dateTime = new XCTime();
        int year = systemTime.year;
        int month = systemTime.month;
        int day = systemTime.day;
        int hour = systemTime.hour;
        int minute = systemTime.min;
        int second = systemTime.sec;
        // GregorianCalendar months are 0-based, while MPSystemTime months are 1-based. For
        // example, month 3 (March) becomes 2. The fields are read in the device's default time
        // zone.
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day, hour, minute, second);

        dateTime.timeStamp = calendar.getTimeInMillis();
        // This is the raw offset of the default zone in whole hours, without daylight saving;
        // integer division truncates. For example, +19800000 ms gives 5, which drops the half hour
        // of a +5:30 zone.
        dateTime.timeZone = (calendar.getTimeZone().getRawOffset() / 1000 / 3600);

        return dateTime;
    }

    public int setDecodeFrameType(int port, int type) {
        if (Player.getInstance().setDecodeFrameType(port, type)) {
            return 1;
        }
        return 0;
    }

    public int FEC_GetPort(int win, int dewarp, int type) {
        // maps the fisheye mode to the player's FEC type index; other values pass through
        int mpType = type;
        // Values other than 256, 512, 768 and 1024 pass through unchanged.
        switch (type) {
            case 256: mpType = 0;break;
            case 512: mpType = 1;break;
            case 768: mpType = 2;break;
            case 1024: mpType = 3;break;
        }
        int port = Player.getInstance().getPortFEC(win, dewarp, mpType);
        // The error is read for win, not for the port that was returned, because FEC ports are
        // obtained through the window's port.
        int id = Player.getInstance().getLastError(win);
        SDKLog.e("CESHI", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@FEC_GetPort is  " + port + "-------" + id);
        // Only the first FEC port taken after a stream is opened, or after FEC is disabled,
        // detaches the normal video window from win. Later ports for the same win leave it alone
        // until FEC_Disable or closeStream sets mDeleteFish back to true.
        if (mDeleteFish) {
            Player.getInstance().setVideoWindow(win, 0, null);
            mDeleteFish = false;
        }
        return port;
    }

    public int FEC_SetWnd(int win, int port, SurfaceView surfaceView) {
        // The view is kept so that FEC_Disable can later give its holder back to the normal video
        // path.
        mFECSurfaceView = surfaceView;

        boolean result = Player.getInstance().setWnd(win, port, mFECSurfaceView.getHolder());
        if (result) {
            SDKLog.e("CESH", "----------------setWnd");
            return 1;
        }
        Log.e("Android_PlayM4", "FEC_SetWnd is failed with: " + Player.getInstance().getLastError(win));
        return 0;
    }


    public int FEC_Enable(int win) {
        // Enabling only happens while mDeleteFish is still true. After FEC_GetPort has cleared it,
        // this returns 1 without calling the player again.
        if (mDeleteFish) {
            if (Player.getInstance().enableFEC(win)) {
                SDKLog.e("CESH", "----------------enableFEC");
                return 1;
            }
            Log.e("Android_PlayM4", "FEC_Enable is failed with: " + Player.getInstance().getLastError(win));
            return 0;
        }
        return 1;
    }

    public FishEyeParam FEC_GetParam(int win, int port) {
        // The nested cycle and PTZ structs are allocated before the call so the player has objects
        // to fill. Returns null on failure, so callers must check before use.
        Player.FISHEYE_PARAM fisheyeParam = new Player.FISHEYE_PARAM();
        fisheyeParam.cycleParam = new Player.CYCLE_PARAM();
        fisheyeParam.ptzParam = new Player.PTZ_PARAM();
        if (Player.getInstance().getParamFEC(win, port, fisheyeParam)) {
            FishEyeParam fishEyeParam = new FishEyeParam();
            fishEyeParam.stCycleParam = new CycleParam();
            fishEyeParam.stPTZParam = new PTZParam();

            fishEyeParam.stCycleParam.fRadiusBottom = fisheyeParam.cycleParam.radiusBottom;
            fishEyeParam.stCycleParam.fRadiusLeft = fisheyeParam.cycleParam.radiusLeft;
            fishEyeParam.stCycleParam.fRadiusRight = fisheyeParam.cycleParam.radiusRight;
            fishEyeParam.stCycleParam.fRadiusTop = fisheyeParam.cycleParam.radiusTop;

            fishEyeParam.nPlaceAndCorrect = fisheyeParam.placeAndCorrect;

            fishEyeParam.stPTZParam.fPTZPositionX = fisheyeParam.ptzParam.ptzPositionX;
            fishEyeParam.stPTZParam.fPTZPositionY = fisheyeParam.ptzParam.ptzPositionY;

            fishEyeParam.nUpDateType = fisheyeParam.updateType;
            fishEyeParam.fWideScanOffset = fisheyeParam.wideScanOffset;
            fishEyeParam.fZoom = fisheyeParam.zoom;
            SDKLog.d("FEC_GetParam--------------", "fishEyeParam" + fishEyeParam.stPTZParam.fPTZPositionX);
            SDKLog.d("FEC_GetParam--------------", "fishEyeParam" + fishEyeParam.stPTZParam.fPTZPositionY);
            return fishEyeParam;
        }
        SDKLog.d("FEC_GetParam--------------", "return null");
        return null;
    }

    public int FEC_SetParam(int win, int port, FishEyeParam param) {
        // The nested parts of param (stCycleParam and stPTZParam) must be non-null, because every
        // field is copied across without checks.
        Player.FISHEYE_PARAM fisheyeParam = new Player.FISHEYE_PARAM();
        fisheyeParam.cycleParam = new Player.CYCLE_PARAM();
        fisheyeParam.ptzParam = new Player.PTZ_PARAM();
        fisheyeParam.cycleParam.radiusBottom = param.stCycleParam.fRadiusBottom;
        fisheyeParam.cycleParam.radiusLeft = param.stCycleParam.fRadiusLeft;
        fisheyeParam.cycleParam.radiusRight = param.stCycleParam.fRadiusRight;
        fisheyeParam.cycleParam.radiusTop = param.stCycleParam.fRadiusTop;
        fisheyeParam.placeAndCorrect = param.nPlaceAndCorrect;
        fisheyeParam.ptzParam.ptzPositionX = param.stPTZParam.fPTZPositionX;
        fisheyeParam.ptzParam.ptzPositionY = param.stPTZParam.fPTZPositionY;
        SDKLog.d("FEC_SETParam--------------", "fishEyeParam" + fisheyeParam.ptzParam.ptzPositionX);
        SDKLog.d("FEC_SETParam--------------", "fishEyeParam" + fisheyeParam.ptzParam.ptzPositionY);
        fisheyeParam.updateType = param.nUpDateType;
        fisheyeParam.wideScanOffset = param.fWideScanOffset;
        fisheyeParam.zoom = param.fZoom;
        SDKLog.d("FEC_SETParam--------------", "zoom" + fisheyeParam.zoom);

        boolean result = Player.getInstance().setParamFEC(win, port, fisheyeParam);
        if (result) {
            return 1;
        }
        Log.e("Android_PlayM4", "setParamFEC is failed with: " + Player.getInstance().getLastError(win));
        return 0;
    }

    public FECWindowResParam FEC_PTZ2Window(int win, int port, PTZParam exPTZParamIn, PTZParam exPTZParamLeftUp, PTZParam exPTZParamRightDown) {
        Player.PTZ_PARAM ptzParamIn = new Player.PTZ_PARAM();
        ptzParamIn.ptzPositionX = exPTZParamIn.fPTZPositionX;
        ptzParamIn.ptzPositionY = exPTZParamIn.fPTZPositionY;

        Player.PTZ_PARAM ptzParamLeftUp = new Player.PTZ_PARAM();
        ptzParamLeftUp.ptzPositionX = exPTZParamLeftUp.fPTZPositionX;
        ptzParamLeftUp.ptzPositionY = exPTZParamLeftUp.fPTZPositionY;

        Player.PTZ_PARAM ptzParamRightDown = new Player.PTZ_PARAM();
        ptzParamRightDown.ptzPositionX = exPTZParamRightDown.fPTZPositionX;
        ptzParamRightDown.ptzPositionY = exPTZParamRightDown.fPTZPositionY;

        Player.MPFloat mainX = new Player.MPFloat();
        Player.MPFloat mainY = new Player.MPFloat();

        // Only the out-values mainX and mainY are returned, as window coordinates. Null means the
        // conversion failed.
        boolean result = Player.getInstance().setPTZ2Window(win, port, ptzParamIn, ptzParamLeftUp, ptzParamRightDown, mainX, mainY);
        if (result) {
            FECWindowResParam windowParam = new FECWindowResParam();
            windowParam.fXWindow = mainX.fValue;
            windowParam.fYWindow = mainY.fValue;
            return windowParam;
        }
        return null;
    }

    public int FEC_3DRotate(int win, int port, SrTransParam exSrTransParam) {
        // Only a single transform element is passed, while nTransCount is copied as given.
        Player.SRTRANS_PARAM sp = new Player.SRTRANS_PARAM();
        Player.SRTRANS_ELEMENT element = new Player.SRTRANS_ELEMENT();
        element.fAxisX = exSrTransParam.srtransElement.fAxisX;
        element.fAxisY = exSrTransParam.srtransElement.fAxisY;
        element.fAxisZ = exSrTransParam.srtransElement.fAxisZ;
        element.fValue = exSrTransParam.srtransElement.fValue;
        sp.srtransElement = element;
        sp.nTransCount = exSrTransParam.nTransCount;
        boolean result = Player.getInstance().setFish3DRotate(win, port, sp);
        if (result) {
            return 1;
        }
        return 0;
    }

    public int FEC_Disable(int win) {
        // mCloseFish is static and so shared by every adapter. It is set by closeStream or
        // setCloseFish, and this method clears it again. When it is false, the call does nothing
        // and still reports success (1).
        if (mCloseFish) {
            boolean result = Player.getInstance().disableFEC(win);
            if (result) {
                SDKLog.e("CESH", "----------------disableFEC 1");
                // The FEC window was detached when the first FEC port was taken, so it is handed
                // back to the plain video path here. The flags are then reset so that the next
                // FEC_GetPort detaches it again.
                Player.getInstance().setVideoWindow(win, 0, mFECSurfaceView != null ? mFECSurfaceView.getHolder() : null);
                SDKLog.e("CESH", "----------------disableFEC 2");
                mDeleteFish = true;
                mCloseFish = false;
                return 1;
            }
            return 0;
        }
        return 1;
    }

    public int FEC_DelPort(int win, int port) {
        boolean result = Player.getInstance().delPortFEC(win, port);
        if (result) {
            SDKLog.e("CESH", "----------------delPortFEC");
            return 1;
        }
        return 0;
    }

    private void removeSurfaceCallback(int port) {
        // Both entries are removed even when only one exists. The callback is detached only when
        // both were present.
        SurfaceHolder holder = mHolderMap.remove(port);
        SurfaceCallback callback =  (SurfaceCallback) mSurfaceCallbackMap.remove(port);

        if ((holder == null) || (callback == null)) {
            return;
        }

        holder.removeCallback(callback);
    }

    class SurfaceCallback implements SurfaceHolder.Callback {
        private int mPort;

        public SurfaceCallback(int port) {
            mPort = port;
        }

        @Override
     public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            SDKLog.e(TAG, (Object)this + "   surfaceChanged()--------[" + mPort + "]");
     }

     @Override
     public void surfaceCreated(final SurfaceHolder holder) {
         SDKLog.e(TAG, (Object)this + "   surfaceCreated()--------[" + mPort + "]");
         // The creation callback can arrive with an unusable surface. In that case the window is
         // left as it is.
         if (!holder.getSurface().isValid()) {
             SDKLog.e(TAG, (Object)this + "   surface is invalid()");
             return;
         }
         // Exceptions from the player are only logged, so a failure to attach the window never
         // escapes the surface callback.
         try {
             if (!Player.getInstance().setVideoWindow(mPort, 0, holder)) {
                 SDKLog.w(TAG, "player set video window failed![" + mPort + "]");
             } else {
                 SDKLog.w(TAG, "player set video window success![" + mPort + "]");
             }
         } catch (Exception e) {
             SDKLog.w(TAG, "player set video window Exception![" + mPort + "],Exception = " + e);
         }
     }

     @Override
     public void surfaceDestroyed(SurfaceHolder holder) {
         SDKLog.e(TAG, (Object)this + "   surfaceDestroyed()--------[" + mPort + "]");
         // Returns early if the surface is already invalid, so setVideoWindow is not called for
         // it.
         if (!holder.getSurface().isValid()) {
             return;
         }

         // The callback only releases the window if its holder is still the one recorded for its
         // port. A callback left over on a holder whose port was reused by another surface
         // therefore does nothing.
         if (holder != mHolderMap.get(mPort)) {
             SDKLog.e(TAG, "surfaceDestroyed holder and port not match[" + mPort + "]");
             // A mismatch is logged and the port's window is left attached.
             return;
         }

         // Negative ports are only logged and are never sent to setVideoWindow.
         if (mPort >= 0) {
             // Passing null detaches the window from the port before the surface goes away.
             // Playback can go on without a window until surfaceCreated attaches a new one.
             if (!Player.getInstance().setVideoWindow(mPort, 0, (SurfaceHolder) null)) {
                 SDKLog.w(TAG, "player release video window failed!");
             } else {
                 SDKLog.e(TAG, (Object)this + "   surfaceDestroyed-----setVideoWindow("
                         + mPort + ", 0, (SurfaceHolder)null) success");
             }
             return;
         }
         SDKLog.e(TAG, "surfaceDestroyed mPort < 0 ");
     }
   }
}
