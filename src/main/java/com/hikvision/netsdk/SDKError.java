package com.hikvision.netsdk;

/**
 * Error codes for the device network SDK. Every value is a plain int constant, so a code can be
 * compared with == or used in a switch, and it is never resolved to a name at runtime. Codes are
 * grouped by number rather than by order in this file: 0 to 98 are general SDK and device errors,
 * 150 to 252 are account, naming and activation errors, 401 to 446 are RTSP errors, 717 to 1082
 * plus 1955 to 1959 are display wall, LED and decoder errors, and 5001 to 7500 are EZVIZ platform
 * errors. Within these groups the numbers are not contiguous and their declaration order is mixed.
 * Code that tests a range should therefore use the numeric bounds and not rely on the position of
 * a field. Adding a constant that reuses an existing value would make two names equal, and a
 * switch containing both would no longer compile.
 */
public class SDKError {

    /**
     * 无错误
     */
    public static final int NET_DVR_NOERROR = 0;
    /**
     * 用户名密码错误
     */
    public static final int NET_DVR_PASSWORD_ERROR = 1;
    /**
     * 权限不足
     */
    public static final int NET_DVR_NOENOUGHPRI = 2;
    /**
     * 没有初始化
     */
    public static final int NET_DVR_NOINIT = 3;
    /**
     * 通道号错误
     */
    public static final int NET_DVR_CHANNEL_ERROR = 4;
    /**
     * 连接到DVR的客户端个数超过最大
     */
    public static final int NET_DVR_OVER_MAXLINK = 5;
    /**
     * 版本不匹配
     */
    public static final int NET_DVR_VERSIONNOMATCH = 6;
    /**
     * 连接服务器失败
     */
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    /**
     * 向服务器发送失败
     */
    public static final int NET_DVR_NETWORK_SEND_ERROR = 8;
    /**
     * 从服务器接收数据失败
     */
    public static final int NET_DVR_NETWORK_RECV_ERROR = 9;
    /**
     * 从服务器接收数据超时
     */
    public static final int NET_DVR_NETWORK_RECV_TIMEOUT = 10;
    /**
     * 传送的数据有误
     */
    public static final int NET_DVR_NETWORK_ERRORDATA = 11;
    /**
     * 调用次序错误
     */
    public static final int NET_DVR_ORDER_ERROR = 12;
    /**
     * 无此权限
     */
    public static final int NET_DVR_OPERNOPERMIT = 13;
    /**
     * DVR命令执行超时
     */
    public static final int NET_DVR_COMMANDTIMEOUT = 14;
    /**
     * 串口号错误
     */
    public static final int NET_DVR_ERRORSERIALPORT = 15;
    /**
     * 报警端口错误
     */
    public static final int NET_DVR_ERRORALARMPORT = 16;
    /**
     * 参数错误
     */
    public static final int NET_DVR_PARAMETER_ERROR = 17;
    /**
     * 服务器上通道异常
     */
    public static final int NET_DVR_CHAN_EXCEPTION = 18;
    /**
     * 没有硬盘
     */
    public static final int NET_DVR_NODISK = 19;
    /**
     * 硬盘号错误
     */
    public static final int NET_DVR_ERRORDISKNUM = 20;
    /**
     * 硬盘满了
     */
    public static final int NET_DVR_DISK_FULL = 21;
    /**
     * 服务器硬盘出错
     */
    public static final int NET_DVR_DISK_ERROR = 22;
    /**
     * 命令不支持
     */
    public static final int NET_DVR_NOSUPPORT = 23;
    /**
     * 服务器繁忙
     */
    public static final int NET_DVR_BUSY = 24;
    /**
     * 修改失败
     */
    public static final int NET_DVR_MODIFY_FAIL = 25;
    /**
     * 密码格式错误
     */
    public static final int NET_DVR_PASSWORD_FORMAT_ERROR = 26;
    /**
     * 正在格式化硬盘
     */
    public static final int NET_DVR_DISK_FORMATING = 27;
    /**
     * 设备资源不够
     */
    public static final int NET_DVR_DVRNORESOURCE = 28;
    /**
     * 设备操作(如升级)失败
     */
    public static final int NET_DVR_DVROPRATEFAILED = 29;
    /**
     * 启用设备端语音对讲失败
     */
    public static final int NET_DVR_OPENHOSTSOUND_FAIL = 30;
    /**
     * 设备端语音对讲已启用
     */
    public static final int NET_DVR_DVRVOICEOPENED = 31;
    /**
     * 时间输入错误
     */
    public static final int NET_DVR_TIMEINPUTERROR = 32;
    /**
     * 没有指定的文件
     */
    public static final int NET_DVR_NOSPECFILE = 33;
    /**
     * 创建文件出错
     */
    public static final int NET_DVR_CREATEFILE_ERROR = 34;
    /**
     * 打开文件出错
     */
    public static final int NET_DVR_FILEOPENFAIL = 35;
    /**
     * 上次操作还没完成
     */
    public static final int NET_DVR_OPERNOTFINISH = 36;
    /**
     * 获取当前播放时间出错
     */
    public static final int NET_DVR_GETPLAYTIMEFAIL = 37;
    /**
     * 播放出错
     */
    public static final int NET_DVR_PLAYFAIL = 38;
    /**
     * 文件格式不正确
     */
    public static final int NET_DVR_FILEFORMAT_ERROR = 39;
    /**
     * 路径错误
     */
    public static final int NET_DVR_DIR_ERROR = 40;
    /**
     * 资源分配错误
     */
    public static final int NET_DVR_ALLOC_RESOURCE_ERROR = 41;
    /**
     * 声卡模式错误
     */
    public static final int NET_DVR_AUDIO_MODE_ERROR = 42;
    /**
     * 缓冲区不足
     */
    public static final int NET_DVR_NOENOUGH_BUF = 43;
    /**
     * 创建套接字出错
     */
    public static final int NET_DVR_CREATESOCKET_ERROR = 44;
    /**
     * 设置套接字出错
     */
    public static final int NET_DVR_SETSOCKET_ERROR = 45;

    /**
     * 个数达到最大
     */
    public static final int NET_DVR_MAX_NUM = 46;

    /**
     * 用户不存在
     */
    public static final int NET_DVR_USERNOTEXIST = 47;

    /**
     * 写FLASH出错
     */
    public static final int NET_DVR_WRITEFLASHERROR = 48;

    /**
     * 升级失败
     */
    public static final int NET_DVR_UPGRADEFAIL = 49;

    /**
     * 卡已经初始化
     */
    public static final int NET_DVR_CARDHAVEINIT = 50;

    /**
     * Code 51 sits in the general block between 50 and 52 and has no description here. Keep it in
     * sequence so that the numbering of the general block stays unbroken.
     */
    public static final int NET_DVR_PLAYERFAILED = 51;

    /**
     * 达到最大用户数
     */
    public static final int NET_DVR_MAX_USERNUM = 52;

    /**
     * 得到本地IP和MAC出错
     */
    public static final int NET_DVR_GETLOCALIPANDMACFAIL = 53;
    /**
     * Code 54 also has no description. Its value follows 53 directly, so the general range up to
     * 98 has no gaps.
     */
    public static final int NET_DVR_NOENCODEING = 54;
    /**
     * IP地址不匹配
     */
    public static final int NET_DVR_IPMISMATCH = 55;

    /**
     * MAC地址不匹配
     */
    public static final int NET_DVR_MACMISMATCH = 56;

    /**
     * 升级文件语言不匹配
     */
    public static final int NET_DVR_UPGRADELANGMISMATCH = 57;

    /**
     * Codes 58 to 63 form an undocumented run inside the general block. Their values are
     * consecutive, which keeps 0 to 98 free of gaps.
     */
    public static final int NET_DVR_MAX_PLAYERPORT = 58;

    public static final int NET_DVR_NOSPACEBACKUP = 59;

    public static final int NET_DVR_NODEVICEBACKUP = 60;

    public static final int NET_DVR_PICTURE_BITS_ERROR = 61;

    public static final int NET_DVR_PICTURE_DIMENSION_ERROR = 62;

    public static final int NET_DVR_PICTURE_SIZ_ERROR = 63;

    /**
     * 加载Player SDK失败
     */
    public static final int NET_DVR_LOADPLAYERSDKFAILED = 64;

    /**
     * 加载Player SDK处理函数失败
     */
    public static final int NET_DVR_LOADPLAYERSDKPROC_ERROR = 65;

    /**
     * 加载DSssl Sdk失败
     **/
    public static final int NET_DVR_LOADDSSDKFAILED = 66;

    /**
     * 加载DSsslsdk,处理函数错误
     **/
    public static final int NET_DVR_LOADDSSDKPROC_ERROR = 67;

    /**
     * dssdk错误
     **/
    public static final int NET_DVR_DSSDK_ERROR = 68;

    /**
     * 声音对讲被占用
     **/
    public static final int NET_DVR_VOICEMONOPOLIZE = 69;

    /**
     * 加入多播组失败
     **/
    public static final int NET_DVR_JOINMULTICASTFAILED = 70;

    /**
     * 建立日志文件目录失败
     */
    public static final int NET_DVR_CREATEDIR_ERROR = 71;

    /**
     * 绑定套接字失败
     */
    public static final int NET_DVR_BINDSOCKET_ERROR = 72;

    /**
     * socket连接中断
     */
    public static final int NET_DVR_SOCKETCLOSE_ERROR = 73;

    /**
     * 用户ID正在使用
     */
    public static final int NET_DVR_USERID_ISUSING = 74;

    /**
     * socket监听失败
     */
    public static final int NET_DVR_SOCKETLISTEN_ERROR = 75;

    /**
     * 程序异常
     */
    public static final int NET_DVR_PROGRAM_EXCEPTION = 76;

    /**
     * 写文件失败
     */
    public static final int NET_DVR_WRITEFILE_FAILED = 77;

    /**
     * 禁止格式化只读硬盘
     */
    public static final int NET_DVR_FORMAT_READONLY = 78;

    /**
     * DVR有同样的用户名
     */
    public static final int NET_DVR_WITHSAMEUSERNAME = 79;

    /**
     * 设备类型错误
     */
    public static final int NET_DVR_DEVICETYPE_ERROR = 80;

    /**
     * 语言错误
     **/
    public static final int NET_DVR_LANGUAGE_ERROR = 81;

    /**
     * 参数长度不合法，参数结构体长度错误
     */
    public static final int NET_DVR_PARAVERSION_ERROR = 82;

    /**
     * 对应IP 通道未在线
     */
    public static final int NET_DVR_IPCHAN_NOTALIVE = 83;

    /**
     * RTSP SDK 错误
     */
    public static final int NET_DVR_RTSP_SDK_ERROR = 84;

    /**
     * Convert SDK错误
     */
    public static final int NET_DVR_CONVERT_SDK_ERROR = 85;

    /**
     * IPC 数量超出范围
     */
    public static final int NET_DVR_IPC_COUNT_OVERFLOW = 86;

    /**
     * 超过最大添加数
     */
    public static final int NET_DVR_MAX_ADD_NUM = 87;

    /**
     * 不支持此操作模式或状态
     */
    public static final int NET_DVR_PARAMMODE_ERROR = 88;

    /**
     * 对应的 code Spitter离线
     */
    public static final int NET_DVR_CODESPITTER_OFFLINE = 89;

    /**
     * 后台正在备份
     */
    public static final int NET_DVR_BACKUP_COPYING = 90;

    /**
     * 该通道不支持这个功能
     */
    public static final int NET_DVR_CHAN_NOTSUPPORT = 91;


    /**
     * Codes 92 to 95 have no descriptions and are declared together on consecutive lines. The
     * range continues without a gap up to 98, the last general code.
     */
    public static final int NET_DVR_CALLINEINVALID = 92;
    public static final int NET_DVR_CALCANCELCONFLICT = 93;
    public static final int NET_DVR_CALPOINTOUTRANGE = 94;
    public static final int NET_DVR_FILTERRECTINVALID = 95;

    /**
     * DDNS domain 离线
     **/
    public static final int NET_DVR_DDNS_DEVOFFLINE = 96;
    /**
     * DDNS 服务器内部错误
     **/
    public static final int NET_DVR_DDNS_INTER_ERROR = 97;


    /**
     * 该操作系统不支持
     **/
    public static final int NET_DVR_FUNCTION_NOT_SUPPORT_OS = 98;

    /**
     * 该用户已被锁定
     **/
    public static final int NET_DVR_USER_LOCKED = 153;

    /**
     * 该服务器不存在
     **/
    public static final int NET_DVR_SERVER_NOT_EXIST = 164;

    /**
     * 别名重复
     **/
    public static final int NET_DVR_ALIAS_DUPLICATE = 150;

    /**
     * 名称不唯一
     **/
    public static final int NET_DVR_NAME_NOT_ONLY = 200;

    /**
     * 设备未激活
     **/
    public static final int NET_DVR_ERROR_DEVICE_NOT_ACTIVATED = 250;
    /**
     * 风险密码
     **/
    public static final int NET_DVR_ERROR_RISK_PASSWORD = 251;
    /**
     * 设备已激活
     **/
    public static final int NET_DVR_ERROR_DEVICE_HAS_ACTIVATED = 252;

    /**
     * RTSP codes start at 401. The tens digit appears to group the request stage, for example 41x
     * for DESCRIBE, 42x for SETUP, 43x for PLAY and 44x for TEARDOWN, with the units digit giving
     * the failure kind. Codes 405, 408, 409, 417 to 420 and others are unassigned.
     */
    public static final int NET_DVR_RTSP_ERROR_NOENOUGHPRI = 401;
    public static final int NET_DVR_RTSP_ERROR_ALLOC_RESOURCE = 402;
    public static final int NET_DVR_RTSP_ERROR_PARAMETER = 403;
    public static final int NET_DVR_RTSP_ERROR_NO_URL = 404;
    public static final int NET_DVR_RTSP_ERROR_FORCE_STOP = 406;
    public static final int NET_DVR_RTSP_GETPORTFAILED = 407;
    public static final int NET_DVR_RTSP_DESCRIBERROR = 410;
    public static final int NET_DVR_RTSP_DESCRIBESENDTIMEOUT = 411;
    public static final int NET_DVR_RTSP_DESCRIBESENDERROR = 412;
    public static final int NET_DVR_RTSP_DESCRIBERECVTIMEOUT = 413;
    public static final int NET_DVR_RTSP_DESCRIBERECVDATALOST = 414;
    public static final int NET_DVR_RTSP_DESCRIBERECVERROR = 415;
    public static final int NET_DVR_RTSP_DESCRIBESERVERERR = 416;
    public static final int NET_DVR_RTSP_SETUPSENDTIMEOUT = 421;
    public static final int NET_DVR_RTSP_SETUPSENDERROR = 422;
    public static final int NET_DVR_RTSP_SETUPRECVTIMEOUT = 423;
    public static final int NET_DVR_RTSP_SETUPRECVDATALOST = 424;
    public static final int NET_DVR_RTSP_SETUPRECVERROR = 425;
    public static final int NET_DVR_RTSP_OVER_MAX_CHAN = 426;
    public static final int NET_DVR_RTSP_PLAYSENDTIMEOUT = 431;
    public static final int NET_DVR_RTSP_PLAYSENDERROR = 432;
    public static final int NET_DVR_RTSP_PLAYRECVTIMEOUT = 433;
    public static final int NET_DVR_RTSP_PLAYRECVDATALOST = 434;
    public static final int NET_DVR_RTSP_PLAYRECVERROR = 435;
    public static final int NET_DVR_RTSP_PLAYSERVERERR = 436;
    public static final int NET_DVR_RTSP_TEARDOWNSENDTIMEOUT = 441;
    public static final int NET_DVR_RTSP_TEARDOWNSENDERROR = 442;
    public static final int NET_DVR_RTSP_TEARDOWNRECVTIMEOUT = 443;
    public static final int NET_DVR_RTSP_TEARDOWNRECVDATALOST = 444;
    public static final int NET_DVR_RTSP_TEARDOWNRECVERROR = 445;
    public static final int NET_DVR_RTSP_TEARDOWNSERVERERR = 446;

    /**
     * This block is declared out of numeric order, for example 723 comes before 718 and 1959 comes
     * before 985. Always look a code up by its value and never by its position in the list.
     */
    public static final int NET_ERROR_SCENE_USING = 717;
    public static final int NET_ERR_FREE_SHOW_WIN_SPLIT = 723;
    public static final int NET_ERR_NO_ENOUGH_DEC_RESOURCE = 718;
    public static final int NET_ERR_MAX_VIDEO_NUM = 721;
    public static final int NET_ERR_WIN_COVER_FREE_SHOW_AND_NORMAL = 722;
    public static final int NET_SDK_CANCEL_WND_TOPKEEP_ATTR_FIRST = 751;
    /**
     * Code 992 belongs to the same family as 751, but the two use different name prefixes, NET_DVR
     * and NET_SDK. Look the constant up by its exact name.
     */
    public static final int NET_DVR_CANCEL_WND_OPENKEEP_ATTR_FIRST = 992;
    public static final int NET_DVR_ERR_WINDOW_SIZE_PLACE = 975;
    public static final int NET_DVR_ERR_CLOSE_WINDOWS = 984;
    public static final int NET_DVR_ERR_LINKED_OUT_ABILITY = 987;
    public static final int NET_SDK_LED_MODE_NOT_SUPPORT_SPLIT = 993;
    /**
     * Codes 1955 to 1959 are remote lock errors. They are declared here in descending order, as
     * 1959 first, then 1958, 1957, 1956 and 1955.
     */
    public static final int NET_DVR_ERR_UNOPEN_REMOTE_LOCK_FUNCTION = 1959;
    public static final int NET_DVR_ERR_MATRIX_LOOP_ABILITY = 985;
    public static final int NET_DVR_ERR_MATRIX_LOOP_TIME = 986;
    public static final int NET_ERR_REACH_SCENE_MAX_NUM = 988;
    public static final int NET_ERR_SCENE_MEM_NOT_ENOUGH = 989;
    public static final int NET_DVR_LED_WINDOWS_ALREADY_CLOSED = 983;
    public static final int NET_DVR_TRANSPARENT_WIN_NOT_SUPPORT_SPLIT = 725;
    public static final int NET_DVR_ERR_LOCK_DEVICE_BUSY = 1958;
    public static final int NET_DVR_ERR_CONTROL_LOCK_OVERTIME = 1957;
    public static final int NET_DVR_ERR_CONTROL_LOCK_FAILURE = 1956;
    public static final int NET_DVR_ERR_LOCK_PASSWORD_WRONG = 1955;
    public static final int NET_ERR_MAX_WIN_LOOP_NUM = 728;
    public static final int NET_ERR_PLAN_OVERDUE = 735;
    public static final int NET_ERR_LED_SCREEN_SIZE = 978;
    public static final int NET_ERR_WNDZOOM_NOT_SUPPORT = 977;
    public static final int NET_DVR_ERR_RGIONAL_RESTRICTIONS = 976;
    /**
     * The NER_ prefix is spelled this way in the source and must be used exactly as written. Its
     * value, 1057, lies between 1056 and 1058 in the wall/LED range further down.
     */
    public static final int NER_ERR_DATA_TRANSFER = 1057;

    /**
     * The 900-series codes continue below with their descriptions. Their values jump around, for
     * example 961 and 962 come before 908.
     */
    public static final int NET_ERR_CUT_INPUTSTREAM_OVERLIMIT = 900;
    public static final int NET_ERR_WINCHAN_IDX = 901;
    public static final int NET_ERR_WIN_LAYER = 902;
    public static final int NET_ERR_WIN_BLK_NUM = 903;
    public static final int NET_ERR_OUTPUT_BOARD_DATA_OVERFLOW = 913;
    /**
     * 设备处理中
     **/
    public static final int NET_ERR_DEV_PROGRESSING = 961;
    /**
     * 被动转码中
     **/
    public static final int NET_ERR_PASSIVE_TRANSCODING = 962;
    /**
     * 没有解码通道
     **/
    public static final int NET_ERR_NO_DECODE_CHAN = 908;
    /**
     * 开窗超出能力集
     **/
    public static final int NET_ERR_MAX_WINDOW_ABILITY = 909;
    /**
     * 正在播放预案
     **/
    public static final int NET_ERR_PLAYING_PLAN = 911;
    /**
     * 输入信号达到上限
     **/
    public static final int NET_ERR_SIGNAL_UPLIMIT = 927;
    /**
     * 输入信号最大放大次数
     **/
    public static final int NET_ERR_SIGNAL_MAX_ENLARGE_TIMES = 928;
    /**
     * 同一个信号不能开多个窗口
     **/
    public static final int NET_ERR_ONE_SIGNAL_MULTI_CROSS = 929;
    /**
     * 超高清信号同一路信号不支持多开
     **/
    public static final int NET_ERR_ULTRA_HD_SIGNAL_MULTI_WIN = 930;
    /**
     * 窗口没有被隐藏池引用
     **/
    public static final int NET_ERR_MULTI_WIN_BE_COVER = 934;
    /**
     * 窗口不存在
     **/
    public static final int NET_ERR_WIN_NOT_EXIST = 935;
    /**
     * 隐藏池的窗口最大源个数
     **/
    public static final int NET_ERR_WIN_MAX_SIGNALSOURCE = 936;
    /**
     * 隐藏池窗口不能移动位置
     **/
    public static final int NET_ERR_MULTI_WIN_MOVE = 937;
    /**
     * 隐藏池窗口不能是模拟和DP/HDMI混合
     **/
    public static final int NET_ERR_MULTI_WIN_YPBPR_SDI = 938;
    /**
     * 隐藏池窗口只能是同类型信号
     **/
    public static final int NET_ERR_DIFF_TYPE_OUTPUT_MIXUSE = 939;
    /**
     * 分割跨窗口
     **/
    public static final int NET_ERR_SPLIT_WIN_CROSS = 940;
    /**
     * 分割窗口没全屏
     **/
    public static final int NET_ERR_SPLIT_WIN_NOT_FULL_SCREEN = 941;
    /**
     * 分割窗口不只1个
     **/
    public static final int NET_ERR_SPLIT_WIN_MANY_WIN = 942;
    /**
     * 窗口大小超过上限
     **/
    public static final int NET_ERR_WINDOW_SIZE_OVERLIMIT = 943;
    /**
     * 拼接输入源已经加入
     **/
    public static final int NET_ERR_INPUTSTREAM_ALREADY_JOINT = 944;
    /**
     * 到达拼接输入源上限
     **/
    public static final int NET_ERR_JOINT_INPUTSTREAM_OVERLIMIT = 945;
    /**
     * 拼接缩放超出上限
     **/
    public static final int NET_ERR_JOINT_SCALE_OVERLIMIT = 947;
    /**
     * 拼接源已经开窗，不能再放大
     **/
    public static final int NET_ERR_INPUTSTREAM_ALREADY_DECODE = 948;
    /**
     * 拼接窗口不支持分割
     **/
    public static final int NET_ERR_JOINT_NOTSUPPORT_SPLITWIN = 950;
    /**
     * 同一输出板卡的最大可开窗个数
     **/
    public static final int NET_ERR_MAX_WIN_OVERLAP = 951;
    /**
     * 不支持该分割窗口个数
     **/
    public static final int NET_ERR_SPLIT_WINDOW_NUM_NOT_SUPPORT = 972;
    /**
     * 只有分割窗口支持放大
     **/
    public static final int NET_ERR_ONLY_SPLITWND_SUPPORT_AMPLIFICATION = 974;
    /**
     * 在错误区域开窗
     **/
    public static final int NET_ERR_OPEN_WIN_IN_ERROR_AREA = 979;
    /**
     * 标题窗口不支持移动
     **/
    public static final int NET_ERR_TITLE_WIN_NOT_SUPPORT_MOVE = 980;
    /**
     * 标题窗口不支持覆盖
     **/
    public static final int NET_ERR_TITLE_WIN_NOT_SUPPORT_COVER = 981;
    /**
     * 标题窗口不支持分割
     **/
    public static final int NET_ERR_TITLE_WIN_NOT_SUPPORT_SPLIT = 982;
    /**
     * 区域离线
     **/
    public static final int NET_ERR_AREA_OFFLINE = 1060;
    /**
     * 素材审核状态错误
     **/
    public static final int NET_ERR_MATERIAL_APPROVE_STATE = 1054;
    /**
     * 屏体区域已存在窗口
     **/
    public static final int NET_ERR_LEDAREA_EXIST_WINDOW = 1051;
    /**
     * 音频已存在
     **/
    public static final int NET_ERR_AUDIO_EXIST = 1052;
    /**
     * 素材名已经存在
     **/
    public static final int NET_ERR_MATERIAL_NAME_EXIST = 1053;
    /**
     * 信号格式错误
     **/
    public static final int NET_ERR_DATAHD_SIGNAL_FORMAT = 1055;
    /**
     * 场景切换中
     **/
    public static final int NET_ERR_SCENE_SWITCHING = 1056;
    /**
     * Code 1058 has no description. It fills the gap between 1057, declared above as
     * NER_ERR_DATA_TRANSFER, and 1059.
     */
    public static final int NET_ERR_DATA_RESTORE = 1058;
    /**
     * 该属性没有开启检查
     **/
    public static final int NET_ERR_CHECK_NOT_ENABLE = 1059;
    /**
     * 屏幕类型错误
     **/
    public static final int NET_ERR_SCREEN_TYPE = 1061;
    /**
     * 最小操作单位不是整块插入
     **/
    public static final int NET_ERR_MIN_OPERATE_UNIT = 1062;
    /**
     * 必须先备份主硬盘，再备份从硬盘
     **/
    public static final int NET_ERR_MAINHD_NOT_BACKUP = 1063;
    /**
     * 只能同时备份1个硬盘的内容
     **/
    public static final int NET_ERR_ONE_BACKUP_HD = 1064;
    /**
     * 连接子系统异常
     **/
    public static final int NET_ERR_CONNECT_SUB_SYSTEM_ABNORMAL = 1065;
    /**
     * 串口归属错误
     **/
    public static final int NET_ERR_SERIAL_PORT_VEST = 1066;
    /**
     * 白名单已满
     **/
    public static final int NET_ERR_WHITE_LIST_FULL = 1067;
    /**
     * 信号源不匹配
     **/
    public static final int NET_ERR_NOT_MATCH_SOURCE = 1068;
    /**
     * 时钟虚拟屏已满
     */
    public static final int NET_ERR_CLOCK_VIRTUAL_LED_FULL = 1069;
    /**
     * 超过信号源的最大开窗个数
     */
    public static final int NET_ERR_MAX_WIN_SIGNAL_LOOP_NUM = 1070;
    /**
     * 分辨率与帧率不匹配
     **/
    public static final int NET_ERR_RESOLUTION_NO_MATCH_FRAME = 1071;
    /**
     * 不允许升级到旧版本
     **/
    public static final int NET_ERR_NOT_UPDATE_LOW_VERSION = 1072;
    /**
     * 找不到相关的自定义版本用于升级
     **/
    public static final int NET_ERR_NO_CUSTOM_TO_UPDATE = 1073;
    /**
     * 该通道分辨率不支持分割
     **/
    public static final int NET_ERR_CHAN_RESOLUTION_NOT_SUPPORT_SPLIT = 1074;
    /**
     * 高清类型不支持分割
     **/
    public static final int NET_ERR_HIGH_DEFINITION_NOT_SUPPORT_SPLIT = 1075;
    /**
     * 解码器上墙时不支持镜像
     **/
    public static final int NET_ERR_MIRROR_IMAGE_BY_VIDEO_WALL = 1076;
    /**
     * 高清输出口不支持视频设置
     **/
    public static final int NET_ERR_HIGH_DEFINITION_NOT_SUPPORT_VIDEO_SET = 1078;
    /**
     * 平铺模式不支持拼接
     **/
    public static final int NET_ERR_TILE_MODE_NOT_SUPPORT_JOINT = 1079;
    /**
     * 字体超过规定大小
     **/
    public static final int NET_ERR_MAX_OSD_FONT_SIZE = 1077;
    /**
     * 增加音频矩阵失败
     **/
    public static final int NET_ERR_ADD_AUDIO_MATRIX_FAILED = 1080;
    /**
     * 一个虚拟屏区域只能绑定一个音频区域
     **/
    public static final int NET_ERR_ONE_VIRTUAL_LED_AREA_BIND_ONE_AUDIO_AREA = 1081;
    /**
     * 禁止修改服务器网络配置信息
     **/
    public static final int NET_ERR_NAT_NOT_MODIFY_SERVER_NETWORK_PARAM = 1082;
    /**
     * 分辨率不支持奇数输出口
     **/
    public static final int NET_ERR_RESOLUTION_NOT_SUPPORT_ODD_VOUT = 990;
    /**
     * 分辨率不支持偶数输出口
     **/
    public static final int NET_ERR_RESOLUTION_NOT_SUPPORT_EVEN_VOUT = 991;

    /**
     * EZVIZ platform codes run from 5001 to 5014. The 6001 to 6005 codes relate to the open
     * platform token and appkey, and 7001 to 7500 to the open platform device. Code 6004 is
     * unassigned, and 7500 stands apart from the 7001 to 7008 run.
     */
    public static final int NET_DVR_EZVIZ_NO_ENOUGH_DATA = 5001;
    public static final int NET_DVR_EZVIZ_SDK_ERROR = 5002;
    public static final int NET_DVR_EZVIZ_GENERAL_UNKNOW_ERROR = 5003;
    public static final int NET_DVR_EZVIZ_GENERAL_SERIAL_NOT_FOR_CIVIL = 5004;
    public static final int NET_DVR_EZVIZ_GENERAL_SERIAL_FORBIDDEN = 5005;
    public static final int NET_DVR_EZVIZ_GENERAL_SERIAL_DUPLICATE = 5006;
    public static final int NET_DVR_EZVIZ_GENERAL_SERIAL_FLUSHED_IN_A_SECOND = 5007;
    public static final int NET_DVR_EZVIZ_GENERAL_SERIAL_NO_LONGER_SUPPORTED = 5008;
    public static final int NET_DVR_EZVIZ_PLATFORM_CLIENT_REQUEST_NO_PU_FOUNDED = 5009;
    public static final int NET_DVR_EZVIZ_PLAYFORM_CLIENT_REQUEST_REFUSED_TO_PROTECT_PU = 5010;
    public static final int NET_DVR_EZVIZ_PLAYFORM_CLIENT_REQUEST_PU_LIMIT_REACHED = 5011;
    public static final int NET_DVR_EZVIZ_PLAYFORM_CLIENT_TEARDOWN_PU_CONNECTION = 5012;
    public static final int NET_DVR_EZVIZ_PLAYFORM_CLIENT_VERIFY_SESSION_ERROR = 5013;
    public static final int NET_DVR_EZVIZ_PLAYFORM_VERIFY_DATA_ERROR = 5014;
    /**
     * Some names spell PLAYFORM where others spell PLATFORM. They are different identifiers and
     * must be referenced exactly as spelled.
     */
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_VERIFY_DATA_ERROR = 6001;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_ACCESSTOCKEN_ERROR = 6002;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_ACCESSTOCKEN_OVERDUE = 6003;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_APPKEY_ERROR = 6005;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_NO_CHANNEL_FOUNDED = 7001;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_NO_PU_FOUNDED = 7002;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_FEATURECODE_NULL = 7003;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_VERIFY_FEATURECODE_FAILED = 7004;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_OPERATE_FEATURECODE_FAILED = 7005;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_NETWORK_ERROR = 7006;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_DEVICE_NOT_ONLINE = 7007;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_DEVICE_TIMEOUT = 7008;
    public static final int NET_DVR_EZVIZ_OPEN_PLAYFORM_ERROR = 7500;

}
