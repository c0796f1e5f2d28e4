/*
 * Stand-in for org.MediaPlayer.PlayM4.Player, the Java face of the PlayM4 decoding library
 * (PlayCtrl), which no registry serves. It holds only the members that the two player adapters
 * (hiplayer AndroidPlayM4Adapter, hcmvideobusiness OSVAndroidPlayM4Adapter) call. Those adapters
 * are called only from the native player libraries, which are not here either, so this renderer
 * is not rebuilt: ports are handed out and freed, and every decoding call reports failure.
 */
package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

import java.util.HashSet;
import java.util.Set;

public class Player {

    /** The error that the library reports for a port it has not opened. */
    private static final int ERROR_PORT = 2;

    private static Player instance;

    private final Set<Integer> ports = new HashSet<>();

    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public static class MPInteger {
        public int value;
    }

    public static class MPFloat {
        public float fValue;
    }

    public static class MPRect {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public static class CYCLE_PARAM {
        public float radiusTop;
        public float radiusBottom;
        public float radiusLeft;
        public float radiusRight;
    }

    public static class PTZ_PARAM {
        public float ptzPositionX;
        public float ptzPositionY;
    }

    public static class FISHEYE_PARAM {
        public int updateType;
        public int placeAndCorrect;
        public PTZ_PARAM ptzParam;
        public float wideScanOffset;
        public float zoom;
        public CYCLE_PARAM cycleParam;
    }

    public static class SRTRANS_ELEMENT {
        public float fAxisX;
        public float fAxisY;
        public float fAxisZ;
        public float fValue;
    }

    public static class SRTRANS_PARAM {
        public SRTRANS_ELEMENT srtransElement;
        public int nTransCount;
    }

    /**
     * Ports never run out here: the lowest number not in use is handed out, so a freed port comes
     * back next. The library has a limited number of ports and gives -1 when none is free.
     */
    public synchronized int getPort() {
        int port = 0;
        while (ports.contains(port)) {
            port++;
        }
        ports.add(port);
        return port;
    }

    public synchronized boolean freePort(int port) {
        return ports.remove(port);
    }

    /**
     * This is always the same code, whichever port is asked about and whether or not it was
     * opened, whereas the library returns that port's own last error.
     */
    public int getLastError(int port) {
        return ERROR_PORT;
    }

    /**
     * Always 0 here, where the library gives its version number.
     */
    public int getSdkVersion() {
        return 0;
    }

    public int getDecoderType(int port) {
        return 0;
    }

    public long getFileTime(int port) {
        return 0;
    }

    public int getPlayedTime(int port) {
        return 0;
    }

    public int getPortFEC(int port, int dewarp, int type) {
        return -1;
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return false;
    }

    public boolean setSycGroup(int group, int res) {
        return false;
    }

    public boolean setPreRecordFlag(int port, boolean flag) {
        return false;
    }

    public boolean setHardDecode(int priority, int mode) {
        return false;
    }

    public boolean openStream(int port, byte[] header, int headerSize, int bufPoolSize) {
        return false;
    }

    public boolean resetSourceBuffer(int port) {
        return false;
    }

    public boolean inputData(int port, byte[] data, int size) {
        return false;
    }

    public boolean closeStream(int port) {
        return false;
    }

    public boolean openFile(int port, String path) {
        return false;
    }

    public boolean closeFile(int port) {
        return false;
    }

    public boolean getSystemTime(int port, MPSystemTime time) {
        return false;
    }

    public boolean setSecretKey(int port, int keyType, byte[] key, int keyLength) {
        return false;
    }

    public boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB cb) {
        return false;
    }

    public boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB cb) {
        return false;
    }

    public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        return false;
    }

    public boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB cb) {
        return false;
    }

    public boolean skipErrorData(int port, int skip) {
        return false;
    }

    public boolean getBMP(int port, byte[] data, int size, MPInteger written) {
        return false;
    }

    public boolean getBmpEx(int port, byte[] data, int size, MPInteger written) {
        return false;
    }

    public boolean getJPEG(int port, byte[] data, int size, MPInteger written) {
        return false;
    }

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        return false;
    }

    public boolean play(int port, SurfaceHolder holder) {
        return false;
    }

    public boolean refreshPlay(int port) {
        return false;
    }

    public boolean setWindowTransparency(int port, float alpha) {
        return false;
    }

    public boolean playSound(int port) {
        return false;
    }

    public boolean stopSound() {
        return false;
    }

    public boolean pause(int port, int pause) {
        return false;
    }

    public boolean stop(int port) {
        return false;
    }

    public boolean fast(int port) {
        return false;
    }

    public boolean slow(int port) {
        return false;
    }

    public boolean setDisplayBuf(int port, int size) {
        return false;
    }

    public boolean setDisplayRegion(int port, int region, MPRect rect, SurfaceHolder holder, int show) {
        return false;
    }

    public boolean setPlayedTimeEx(int port, int time) {
        return false;
    }

    public boolean renderPrivateData(int port, int type, int render) {
        return false;
    }

    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return false;
    }

    public boolean setDecodeFrameType(int port, int type) {
        return false;
    }

    public boolean setWnd(int port, int subPort, SurfaceHolder holder) {
        return false;
    }

    public boolean enableFEC(int port) {
        return false;
    }

    public boolean disableFEC(int port) {
        return false;
    }

    public boolean delPortFEC(int port, int subPort) {
        return false;
    }

    public boolean getParamFEC(int port, int subPort, FISHEYE_PARAM param) {
        return false;
    }

    public boolean setParamFEC(int port, int subPort, FISHEYE_PARAM param) {
        return false;
    }

    public boolean setPTZ2Window(int port, int subPort, PTZ_PARAM in, PTZ_PARAM leftUp,
                                 PTZ_PARAM rightDown, MPFloat x, MPFloat y) {
        return false;
    }

    public boolean setFish3DRotate(int port, int subPort, SRTRANS_PARAM param) {
        return false;
    }
}
