package hik.common.os.hiplayer.error;

/**
 * 预览回调错误定义
 */
public class HiPlayerErrorDefines {

    // 自定义错误码
    public static final int ERROR_CODE_PARAMETER_INVALID = -1;

    /**
     * Codes 1 to 11 belong to the HiPLayerSDK module; the same numbers also appear for other
     * modules, so a code only has meaning together with its module.
     */
    public static final int ERROR_CODE_PARAM_INVALID = 1;
    public static final int ERROR_CODE_BADPORT = 2;
    public static final int ERROR_CODE_BADSUBPORT = 3;
    public static final int ERROR_CODE_EZSTREAM_NEED_TOKENS = 4;
    public static final int ERROR_CODE_PLAY_END = 5;
    public static final int ERROR_CODE_AUDIO_TYPE_NOT_SUPPORT = 6;
    public static final int ERROR_CODE_TRANS_MODE_NOT_SUPPORT = 7;
    public static final int ERROR_CODE_NETWORK_UNAVALIABLE = 8;
    public static final int ERROR_CODE_DISPLAYCALLBACK_TIMEOUT = 9;
    public static final int ERROR_CODE_NOT_PLAYING = 10;
    public static final int ERROR_CODE_DEMUX_STREAM_FAILED = 11;

    // 自定义错误对象
    public static final HiPlayerError ERROR_PARAMETER_INVALID =
        new HiPlayerError(ERROR_CODE_PARAMETER_INVALID, "HiPLayerSDK");
    /**
     * Uses code 1, the same value as ERROR_CODE_STREAM_BROKEN below.
     */
    public static final HiPlayerError ERROR_STREAM_BROKEN =
        new HiPlayerError(ERROR_CODE_PARAM_INVALID, "HiPLayerSDK");
    /**
     * Code 3 matches ERROR_CODE_OPENSTREAM_TIMEOUT and ERROR_CODE_BADSUBPORT; equals cannot tell
     * them apart because they share the module.
     */
    public static final HiPlayerError ERROR_OPENSTREAM_TIMEOUT =
        new HiPlayerError(3, "HiPLayerSDK");
    public static final HiPlayerError ERROR_EZSTREAM_NEED_TOKENS =
        new HiPlayerError(ERROR_CODE_EZSTREAM_NEED_TOKENS, "HiPLayerSDK");
    public static final HiPlayerError ERROR_PLAY_END =
        new HiPlayerError(ERROR_CODE_PLAY_END, "HiPLayerSDK");
    public static final HiPlayerError ERROR_AUDIO_TYPE_NOT_SUPPORT =
        new HiPlayerError(ERROR_CODE_AUDIO_TYPE_NOT_SUPPORT, "HiPLayerSDK");
    public static final HiPlayerError ERROR_TRANS_MODE_NOT_SUPPORT =
        new HiPlayerError(ERROR_CODE_TRANS_MODE_NOT_SUPPORT, "HiPLayerSDK");
    public static final HiPlayerError ERROR_NETWORK_UNAVALIABLE = new HiPlayerError(ERROR_CODE_NETWORK_UNAVALIABLE,
        "HiPLayerSDK");
    public static final HiPlayerError ERROR_DISPLAYCALLBACK_TIMEOUT = new HiPlayerError(ERROR_CODE_DISPLAYCALLBACK_TIMEOUT,
        "HiPLayerSDK");
    public static final HiPlayerError ERROR_NOT_PLAYING = new HiPlayerError(ERROR_CODE_NOT_PLAYING, "HiPLayerSDK");
    public static final HiPlayerError ERROR_DEMUX_STREAM_FAILED = new HiPlayerError(ERROR_CODE_DEMUX_STREAM_FAILED,
        "HiPLayerSDK");

    // StreamMedia返回错误码
    public static final String ERROR_MODULE_STREAMMEDIA = "StreamMedia";
    /**
     * Code 4 in the StreamMedia module; it is distinct from ERROR_EZSTREAM_NEED_TOKENS because the
     * module differs.
     */
    public static final HiPlayerError ERROR_MIN_FREE_SPACE = new HiPlayerError(4,
        ERROR_MODULE_STREAMMEDIA);

    // HCNetSDK返回错误
    public static final String ERROR_MODULE_HCNETSDK = "HCNetSDK";
    /**
     * These HCNetSDK objects compare equal to any HiPlayerError with the same code and module
     * "HCNetSDK".
     */
    public static final HiPlayerError ERROR_DEVICE_WRONG_PASSWORD = new HiPlayerError(1,
        ERROR_MODULE_HCNETSDK);
    public static final HiPlayerError ERROR_DEVICE_USER_NO_PERMISSION = new HiPlayerError(2,
        ERROR_MODULE_HCNETSDK);
    public static final HiPlayerError ERROR_DVR_OVER_MAXLINK = new HiPlayerError(5,
        ERROR_MODULE_HCNETSDK);
    public static final HiPlayerError ERROR_DEVICE_CONNECT_FAILED = new HiPlayerError(7,
        ERROR_MODULE_HCNETSDK);
    public static final HiPlayerError ERROR_DEVICE_BUSYING = new HiPlayerError(24,
        ERROR_MODULE_HCNETSDK);
    public static final HiPlayerError ERROR_DEVICE_CONNECT_MAX_USERNUM = new HiPlayerError(52,
        ERROR_MODULE_HCNETSDK);// 设备操作句柄分配模块设备的资源，超过设备允许的数目


    // PlayM4返回错误码
    public static final String ERROR_MODULE_PLAYM4 = "PlayM4";

    // EZSDK返回错误码
    public static final String ERROR_MODULE_EZSDK = "EZSDK";

    // 内部模块定义错误码
    public static final int ERROR_CODE_OPENSTREAM_TIMEOUT = 3;
    /**
     * These inner codes reuse the numbers 1 to 6, so the module decides which meaning applies.
     */
    public static final int ERROR_CODE_STREAM_BROKEN = 1;
    public static final int ERROR_CODE_MIN_FREE_SPACE = 4;
    public static final int ERROR_CODE_OPEN_FILE = 5;
    public static final int ERROR_CODE_MAX_FILE_SIZE = 6;
    public static final int ERROR_CODE_INTERVAL_ERROR = 2;

    // HiPlayerSDK模块定义错误
    public static final String ERROR_MODULE_HIPLAYERSDK = "HiPLayerSDK";

    // StreamClient模块定义错误
    public static final String ERROR_MODULE_STREAMCLIENT = "StreamClient";

    /**
     * Module name only; no error objects are defined for it here.
     */
    public static final String ERROR_MODULE_WALKIE = "Walkie";

}
