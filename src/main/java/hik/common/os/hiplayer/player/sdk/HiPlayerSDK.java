package hik.common.os.hiplayer.player.sdk;

import android.content.Context;
import android.os.Build;

import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.param.bridge.HiPlayerModelBridge;
import hik.common.os.hiplayer.param.bridge.HiPlayerModelFactory;
import hik.common.os.hiplayer.player.adapter.AndroidAudioEngineAdapter;
import hik.common.os.hiplayer.player.adapter.AndroidPlayM4Adapter;

/**
 * HiSDK播放库
 */
public class HiPlayerSDK {

    /** SDK版本号 */
    private static final String SDK_VERSION = "0.0.20";

    /** 开启日志 */
    private static native void openLogNative(boolean open);

    /** 初始化SDK */
    private static native void initNative(HiPlayerModelBridge hiPlayerModelBridge,
                                          AndroidPlayM4Adapter androidPlayM4Adapter,
                                          AndroidAudioEngineAdapter androidAudioEngineAdapter,
                                          String packageName,int apiVersion);

    /** 结束SDK */
    private static native void finiNative();

    /**
     * 初始化SDK<br>
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        // Defaults to loading both native libraries.
        init(context,true);
    }

    /**
     * 初始化SDK<br>
     *
     * @param context 上下文对象
     * @param loadSo 是否加载HiPlayerSDK和HiPlayerJniSDK
     */
    public static void init(Context context,boolean loadSo) {

        /* 加载底层播放库 */
        if(loadSo) {
            // HiPlayerSDK is loaded before HiPlayerJniSDK; both must be loaded before initNative
            // can be called.
            System.loadLibrary("HiPlayerSDK");
            System.loadLibrary("HiPlayerJniSDK");
        }

        /* 初始化 */
        initNative(new HiPlayerModelBridge(new HiPlayerModelFactory()),
                   new AndroidPlayM4Adapter(),
                   new AndroidAudioEngineAdapter(),
                   context.getPackageName(),
                   Build.VERSION.SDK_INT);
    }

    /**
     * 获取HiSDK版本号。
     *
     * @return 版本号，如："1.0.9"
     */
    public static String getVersion() {
        return SDK_VERSION;
    }

    /***
     * 设置是否开启日志
     *
     * @param open 是否开启日志.
     */
    public static void setLogEnabled(boolean open) {
        // 设置Java日志开关
        SDKLog.LOG_ENABLED = open;
        // 设置Native日志开关
        openLogNative(open);
    }
}
