package com.hikvision.netsdk;

/*日志主类型与次类型*/
public class NET_DVR_LOG_TYPE {
    /**
     * Minor codes are only meaningful together with the major code listed above them. The same
     * number is reused under different majors, so code that maps a log entry to a name must check
     * the major first. For example, 41 appears under MAJOR_ALARM as MINOR_VCA_FACE_ALARM_BEGIN and
     * under MAJOR_EXCEPTION as MINOR_IPC_NO_LINK.
     */
    public static final int MAJOR_ALARM = 1;
    /**
     * Minor codes below run from 1 upward and are not sorted; gaps such as 13 and 27 to 37 have no
     * constant here.
     */
    public static final int MINOR_ALARM_IN = 1;/*报警输入:信号继电器(ISA设备才存在此报警)*/
    public static final int MINOR_ALARM_OUT = 2;/*报警输出:信号继电器*/
    public static final int MINOR_MOTDET_START = 3;/*动态检移开始:报警触发录像*/
    public static final int MINOR_MOTDET_STOP = 4;/*动态检移结束*/
    public static final int MINOR_HIDE_ALARM_START = 5;/*视频遮挡报警:报警触发录像*/
    public static final int MINOR_HIDE_ALARM_STOP = 6;/*视频遮挡报警报警结束*/
    public static final int MINOR_VCA_ALARM_START = 7;/*VCA侦测报警开始*/
    public static final int MINOR_VCA_ALARM_STOP = 8;/*VCA侦测报警结束*/
    /**
     * The ITS start and stop pair follows the same pattern as its neighbours: start is odd and
     * stop is the next value.
     */
    public static final int MINOR_ITS_ALARM_START = 9;
    public static final int MINOR_ITS_ALARM_STOP = 10;
    public static final int MINOR_NETALARM_START = 11;/*网络触发报警开始:报警触发录像*/
    public static final int MINOR_NETALARM_STOP = 12;/*网络触发报警报警结束*/
    /**
     * 13 is skipped, so the wireless pair starts at 14 and the start/stop parity flips from here
     * on.
     */
    public static final int MINOR_WIRELESS_ALARM_START = 14;/*无线触发报警开始:报警触发录像*/
    public static final int MINOR_WIRELESS_ALARM_STOP = 15;/*无线触发报警结束*/
    public static final int MINOR_PIR_ALARM_START = 16;/*红外报警开始*/
    public static final int MINOR_PIR_ALARM_STOP = 17;/*红外报警结束*/
    public static final int MINOR_CALLHELP_ALARM_START = 18;/*呼救报警*/
    public static final int MINOR_CALLHELP_ALARM_STOP = 19;/*呼救结束*/
    public static final int MINOR_IPCHANNEL_ALARMIN_START = 20;/** IP通道信号继电器报警开始*/
    public static final int MINOR_IPCHANNEL_ALARMIN_STOP = 21;/*IP通道信号继电器报警结束*/
    public static final int MINOR_DETECTFACE_ALARM_START = 22;/** 人脸侦测报警开始*/
    public static final int MINOR_DETECTFACE_ALARM_STOP = 23;/*人脸侦测报警结束*/
    public static final int MINOR_VQD_ALARM_START = 24;/*视频诊断报警开始*/
    public static final int MINOR_VQD_ALARM_STOP = 25;/*视频诊断报警结束*/
    /**
     * This scene change constant is a single value with no matching end code, unlike the BEGIN/END
     * pair at 49 and 50.
     */
    public static final int MINOR_VCA_SECNECHANGE_DETECTION = 26;/*场景变更检测*/
    public static final int MINOR_VCA_DEFOCUS_DETECTION_BEGIN = 38; /*散焦报警开始*/
    public static final int MINOR_VCA_DEFOCUS_DETECTION_END = 39;/*散焦报警结束*/
    /**
     * 41 is shared by this constant and MINOR_VCA_MOTIONEXCEPTION. A log entry with major 1 and
     * minor 41 cannot be told apart between the two, and a Java switch cannot list both as
     * separate case labels.
     */
    public static final int MINOR_VCA_FACE_ALARM_BEGIN = 41;/*人脸报警*/
    public static final int MINOR_VCA_MOTIONEXCEPTION = 41;
    /**
     * The face alarm end is 48, not 42, so BEGIN and END here are not adjacent values.
     */
    public static final int MINOR_VCA_FACE_ALARM_END = 48;
    public static final int MINOR_VCA_SCENE_CHANGE_ALARM_BEGIN = 49;
    public static final int MINOR_VCA_SCENE_CHANGE_ALARM_END = 50;
    /**
     * 58 and 59 are declared before 56, so declaration order does not follow numeric order.
     */
    public static final int MINOR_VCA_ANSWER_DETECTION_BEGIN = 58;/* 答题检测开始*/
    public static final int MINOR_VCA_ANSWER_DETECTION_END = 59; /* 答题检测结束*/
    /**
     * 56 here is under MAJOR_ALARM. The same number appears again in the exception block as
     * MINOR_VCA_LECTURE_DETECTION_END.
     */
    public static final int MINOR_VCA_SITDOWN_DETECTION = 56; /*值岗离岗检测*/

    /****************************************************************/
    public static final int MAJOR_EXCEPTION = 2;/*异常信息*/

    public static final int MINOR_VI_LOST = 33; /*视频信号丢失:DVR报警 */
    public static final int MINOR_ILLEGAL_ACCESS = 34;
    public static final int MINOR_IPC_NO_LINK = 41;          /*IP设备与DVR连接异常:报警触发录像*/
    public static final int MINOR_VI_EXCEPTION = 42;
    public static final int MINOR_IPC_IP_CONFLICT = 43;
    public static final int MINOR_VI_MISMATCH = 46;/*视频制式不匹配:DVR报警*/
    public static final int MINOR_DCD_LOST = 37;/*载波丢失*/
    /**
     * These VCA intrusion and line constants sit in the exception block but reuse values that
     * other exception constants also hold. 34 matches MINOR_ILLEGAL_ACCESS, 35 matches
     * MINOR_HD_FULL, 32 matches MINOR_RAID_ERROR and 33 matches MINOR_VI_LOST.
     */
    public static final int MINOR_VCA_ALARM_INTRUDE_BEGIN = 34;// 区域入侵开始
    public static final int MINOR_VCA_ALARM_INTRUDE_END = 35;// 区域入侵结束
    public static final int MINOR_VCA_ALARM_LINE_DETECTION_BEGIN = 32;// 周界入侵(线入侵)开始
    public static final int MINOR_VCA_ALARM_LINE_DETECTION_END = 33;// 周界入侵(线入侵)结束
    public static final int MINOR_EXT_ALARM = 40;
    /**
     * 68 is shared with MINOR_SPARE_WORK_DEVICE_EXCEPT on the next line, so the two cannot be told
     * apart by value.
     */
    public static final int MINOR_REBOOT_DVR = 68;/*设备重传启动(用户启动):DVR报警*/
    public static final int MINOR_SPARE_WORK_DEVICE_EXCEPT = 68;
    /**
     * 65 and 66 also belong to MINOR_RECORD_OVERFLOW and MINOR_DSP_ABNORMAL in the same block.
     */
    public static final int MINOR_START_DVR = 65;
    public static final int MINOR_STOP_DVR = 66;
    /**
     * The block from 161 to 170 overlaps the matrix and HDD constants further down. 166 to 170
     * match MINOR_REMOTE_GET_PLANARRAY, MINOR_MATRIX_STARTTRANSFERAUDIO and the codesplitter logon
     * codes by value.
     */
    public static final int MINOR_LINK_START = 166;/*网络连接:DVR报警*/
    public static final int MINOR_LINK_STOP = 167;/*网络断开:DVR报警*/
    public static final int MINOR_NET_DISK_INFO = 168;/*网络硬盘信息:DVR报警*/
    public static final int MINOR_RAID_INFO = 169;
    public static final int MINOR_RUN_STATUS_INFO = 170;
    public static final int MINOR_SPARE_START_BACKUP = 171;
    public static final int MINOR_SPARE_STOP_BACKUP = 172;
    public static final int MINOR_SPARE_CLIENT_INFO = 173;
    public static final int MINOR_ANR_RECORD_START = 174;
    public static final int MINOR_ANR_RECORD_END = 175;
    public static final int MINOR_ANR_ADD_TIME_QUANTUM = 176;
    public static final int MINOR_ANR_DEL_TIME_QUANTUM = 177;
    public static final int MINOR_PIC_REC_START = 179;
    public static final int MINOR_PIC_REC_STOP = 180;
    public static final int MINOR_PIC_REC_OVERDUE = 181;
    public static final int MINOR_CLIENT_LOGIN = 182;
    public static final int MINOR_CLIENT_RELOGIN = 183;
    public static final int MINOR_CLIENT_LOGOUT = 184;
    public static final int MINOR_CLIENT_SYNC_START = 185;
    public static final int MINOR_CLIENT_SYNC_STOP = 186;
    public static final int MINOR_CLIENT_SYNC_SUCC = 187;
    public static final int MINOR_CLIENT_SYNC_EXCP = 188;
    public static final int MINOR_GLOBAL_RECORD_ERR_INFO = 189;
    /**
     * 35 and 36 also appear as MINOR_VCA_ALARM_INTRUDE_END and MINOR_VCA_ALARM_AUDIOINPUT in this
     * block.
     */
    public static final int MINOR_HD_FULL = 35;/*硬盘满:DVR报警 */
    public static final int MINOR_HD_ERROR = 36;/*硬盘异常:DVR报警 */
    public static final int MINOR_BUFFER_STATE = 190; /*码流缓冲状态*/
    /**
     * 161 and 162 are shared with MINOR_MATRIX_STARTTRANSFERVIDEO and
     * MINOR_MATRIX_STOPTRANSFERVIDEO.
     */
    public static final int MINOR_HDD_INFO = 161; /*UE硬盘信息*/
    public static final int MINOR_SMART_INFO = 162; /*UE SMART 信息*/
    /**
     * 40 is shared with MINOR_EXT_ALARM.
     */
    public static final int MINOR_REC_ERROR = 40;/** 录像流异常 */
    /**
     * 38 and 39 are the same values as the defocus BEGIN/END pair under MAJOR_ALARM, which is
     * harmless only because the major code differs.
     */
    public static final int MINOR_IP_CONFLICT = 38;/*IP地址冲突*/
    public static final int MINOR_NET_BROKEN = 39;          /*网线断*/
    public static final int MINOR_MEM_ABNORMAL = 54;      /*内存异常:DVR报警*/
    /**
     * 66 is shared with MINOR_STOP_DVR, and 67 on the next lines is shared by two constants.
     */
    public static final int MINOR_DSP_ABNORMAL = 66; /*DSP异常*/
    public static final int MINOR_STOP_ABNORMAL = 67;/*异常关闭*/
    public static final int MINOR_ANR_RECORD_FAIED = 67;
    public static final int MINOR_FILE_ABNORMAL = 55;
    public static final int MINOR_NET_ABNORMAL = 53;            /* 网络异常:DVR报警 */
    public static final int MINOR_RAID_ERROR = 32;              /*RAID异常*/
    public static final int MINOR_RESOLUTION_MISMATCH = 47; /*分辨率不匹配*/
    public static final int MINOR_FANABNORMAL = 49; //风扇异常
    public static final int MINOR_FANRESUME = 50;  /*风扇恢复*/
    public static final int MINOR_SUBSYSTEM_ABNORMALREBOOT = 51;            /*子系统异常开始*/
    public static final int MINOR_MATRIX_STARTBUZZER = 52;
    public static final int MINOR_SCREEN_SUBSYSTEM_ABNORMALREBOOT = 60;
    public static final int MINOR_SCREEN_SUBSYSTEM_ABNORMALINSERT = 61;
    public static final int MINOR_SCREEN_SUBSYSTEM_ABNORMALPULLOUT = 62;
    public static final int MINOR_SCREEN_ABNARMALTEMPERATURE = 63;
    public static final int MINOR_HIGH_TEMPERATURE_PROTECT = 64;
    public static final int MINOR_RECORD_OVERFLOW = 65;
    public static final int MINOR_IPCM_CRASH = 70;
    public static final int MINOR_POE_POWER_EXCEPTION = 71;
    public static final int MINOR_UPLOAD_DATA_CS_EXCEPTION = 72;

    /**
     * Both a plain audio input code (36) and a BEGIN/END pair (51, 52) exist. 51 and 52 are also
     * MINOR_SUBSYSTEM_ABNORMALREBOOT and MINOR_MATRIX_STARTBUZZER.
     */
    public static final int MINOR_VCA_ALARM_AUDIOINPUT = 36; /* 音频输入异常开始*/
    public static final int MINOR_VCA_ALARM_AUDIOINPUT_BEGIN = 51; /* 音频输入异常开始*/
    public static final int MINOR_VCA_ALARM_AUDIOINPUT_END = 52; /* 音频输入异常结束*/
    /**
     * Same layout as audio input: a plain code 37 plus a BEGIN/END pair at 53 and 54, which also
     * belong to MINOR_NET_ABNORMAL and MINOR_MEM_ABNORMAL.
     */
    public static final int MINOR_VCA_ALARM_AUDIOABNORMAL = 37; /* 音频异常检测开始*/
    public static final int MINOR_VCA_ALARM_AUDIOABNORMAL_BEGIN = 53; /* 音频异常检测开始*/
    public static final int MINOR_VCA_ALARM_AUDIOABNORMAL_END = 54; /* 音频异常检测结束*/
    public static final int MINOR_VCA_ALARM_AUDIOSTEEPDROP = 57;    /* 音量突变检测开始*/
    /**
     * 55 matches MINOR_FILE_ABNORMAL.
     */
    public static final int MINOR_VCA_LECTURE_DETECTION_BEGIN = 55;  /* 授课检测开始*/
    public static final int MINOR_VCA_LECTURE_DETECTION_END = 56;   /* 授课检测结束*/
    public static final int MINOR_SUBSYSTEMREBOOT = 160;                   /*子系统异常恢复*/
    public static final int MINOR_MATRIX_STARTTRANSFERVIDEO = 161;
    public static final int MINOR_MATRIX_STOPTRANSFERVIDEO = 162;
    public static final int MINOR_MATRIX_STARTTRANSFERAUDIO = 167;
    public static final int MINOR_MATRIX_STOPRANSFERAUDIO = 168;
    public static final int MINOR_LOGON_CODESPITTER = 169;
    public static final int MINOR_LOGOFF_CODESPITTER = 170;
    public static final int MINOR_SENCE_EXCEPTION = 44;  /*场景变更检测异常*/
    public static final int MINOR_REC_START = 163;/*开始录像*/
    public static final int MINOR_REC_STOP = 164;/*停止录像*/
    public static final int MINOR_REC_OVERDUE = 165;/*删除过期录像*/
    public static final int MINOR_PIC_REC_ERROR = 45;                   /*抓拍异常*/
    public static final int MINOR_START_IPC_MAS_FAILED = 69;
    /**
     * This subsystem range starts at 16384 (0x4000), well above the other exception codes. Worked
     * example: 16387 = 0x4000 + 3.
     */
    public static final int MINOR_SUBSYSTEM_IP_CONFLICT = 16384;    //0x4000,子系统IP冲突异常
    public static final int MINOR_SUBSYSTEM_NET_BROKEN = 16385;     //0x4001,子系统网络断开异常
    public static final int MINOR_FAN_ABNORMAL = 16386;        //0x4002,风扇异常
    public static final int MINOR_BACKPANEL_TEMPERATURE_ABNORMAL = 16387; //0x4003,背板温度异常

    /**
     * Operation codes from here to the end are read with major 3. Several sub-ranges are used,
     * such as 80 to 321, 513 to 657, 768 to 791, 4097 to 4106 and 8193 to 8486.
     */
    public static final int MAJOR_OPERATION = 3;/*操作信息*/

    /**
     * 513 is 0x201, so this window-control group occupies 0x201 upward.
     */
    public static final int MINOR_SET_MULTI_MASTER = 513;/*拼控主窗口设置*/
    public static final int MINOR_SET_MULTI_SLAVE = 514;/*拼控子窗口设置*/
    public static final int MINOR_CANCEL_MULTI_MASTER = 515;/*拼控主窗口取消*/
    public static final int MINOR_CANCEL_MULTI_SLAVE = 516;/*拼控子窗口取消*/
    public static final int MINOR_DISPLAY_LOGO = 517;/*叠LOGO*/
    public static final int MINOR_HIDE_LOGO = 518;/*去LOGO*/
    public static final int MINOR_SET_DEC_DELAY_LEVEL = 519;/*设置解码延时级别*/
    public static final int MINOR_SET_BIGSCREEN_DIPLAY_AREA = 520; /*设置显示区域*/
    public static final int MINOR_CUT_VIDEO_SOURCE = 521; 	/*D5设置信号切换源*/
    /**
     * 529 is declared before 528, so the base map codes are not in numeric order.
     */
    public static final int MINOR_DOWNLOAD_BASEMAP = 529;
    public static final int MINOR_SET_BASEMAP_AREA = 528;
    public static final int MINOR_CUT_BASEMAP = 530;
    public static final int MINOR_CONTROL_ELEC_ENLARGE = 531;
    public static final int MINOR_SET_OUTPUT_RESOLUTION = 532;
    public static final int MINOR_SET_TRANCSPARENCY = 533;/*设置透明度*/
    public static final int MINOR_SET_OSD = 534;   /*设置时间等OSD信息*/
    public static final int MINOR_RESTORE_DEC_STATUS = 535;	/*解码显示反显端口信息*/
    public static final int MINOR_SCREEN_SET_INPUT = 593;
    public static final int MINOR_SCREEN_SET_OUTPUT = 594;
    public static final int MINOR_SCREEN_SET_OSD = 595;
    public static final int MINOR_SCREEN_SET_LOGO = 596;
    public static final int MINOR_SCREEN_SET_LAYOUT = 597;
    public static final int MINOR_SCREEN_PICTUREPREVIEW = 598;
    public static final int MINOR_SCREEN_GET_OSD = 599;
    public static final int MINOR_SCREEN_GET_LAYOUT = 600;
    public static final int MINOR_SCREEN_LAYOUT_CTRL = 601;
    public static final int MINOR_ADD_NETSIG = 625;/*拓扑管理添加网络信号源*/
    public static final int MINOR_SET_NETSIG = 626;/*拓扑管理修改网络信号源*/
    /**
     * Delete is 640 while add and set are 625 and 626, so the network signal group is not
     * contiguous.
     */
    public static final int MINOR_DEL_NETSIG = 640;
    public static final int MINOR_SET_DECBDCFG = 627;/*配置解码器和大屏拓扑关系*/
    public static final int MINOR_GET_DECBDCFG = 628;/*获取解码器和大屏拓扑关系*/
    public static final int MINOR_UPLOAD_PICTURE = 630;/*上注底图*/
    public static final int MINOR_SET_USERPWD = 631;/*设置远程用户的密码*/
    public static final int MINOR_ADD_LAYOUT = 632;/*增加分组*/
    public static final int MINOR_DEL_LAYOUT = 633;/*删除分组*/
    public static final int MINOR_SET_LAYOUT = 613;/*指定分组布局*/
    public static final int MINOR_GET_ALL_VALID_WND = 608;
    public static final int MINOR_GET_SIGNAL_WND = 609;
    public static final int MINOR_WINDOW_CTRL = 610;     /*窗口操作*/
    public static final int MINOR_GET_LAYOUT_LIST = 611;	/* 查看所有分组数量和分组布局详情*/
    public static final int MINOR_LAYOUT_CTRL = 612;        /*打开、关闭分组*/
    public static final int MINOR_SET_PLAN = 616;	/*设置单个计划*/
    public static final int MINOR_GET_PLAN_LIST = 615;	/*查看所有计划*/
    public static final int MINOR_GET_SIGNAL_LIST = 614;	/*查看信号源列表*/
    public static final int MINOR_ADD_PLAN = 641;/*添加计划*/
    public static final int MINOR_DEL_PLAN = 642;/*删除计划*/
    public static final int MINOR_CTRL_PLAN = 617;	/*控制计划*/
    public static final int MINOR_CTRL_SCREEN = 624;        /*通过键盘控制设备*/
    /**
     * Each get/set pair in this 4097 to 4106 range puts set on the odd value and get on the next
     * even one. For example, set 4103 (0x1007) pairs with get 4104 (0x1008). These codes are also
     * out of declaration order.
     */
    public static final int MINOR_GET_STATUS_DETECT_CFG=4104;///获取未读信号状态检测配置*/
    public static final int MINOR_SET_STATUS_DETECT_CFG=4103;///设置未读信号状态检测配置*/
    public static final int MINOR_GET_EXTERNAL_MATRIX_CFG = 643;//获取外接矩阵列表
    public static final int MINOR_SET_EXTERNAL_MATRIX_CFG = 644;//设置外接矩阵列表
    public static final int MINOR_GET_USER_CFG = 645;
    public static final int MINOR_SET_USER_CFG = 646;
    public static final int MINOR_GET_DISPLAY_PANEL_LINK_CFG=647;///获取大屏和监视器源和信号源的关联关系*/
    public static final int MINOR_SET_DISPLAY_PANEL_LINK_CFG=648;///设置大屏和监视器源和信号源的关联关系*/
    public static final int MINOR_GET_WALLSCENE_PARAM =649; /** 获取场景参数*/
    public static final int MINOR_SET_WALLSCENE_PARAM =650; /** 设置场景参数*/
    public static final int MINOR_GET_CURRENT_WALLSCENE =651; /** 查询当前场景信息*/
    public static final int MINOR_SWITCH_WALLSCENE =652; /** 场景切换*/
    public static final int MINOR_SIP_LOGIN = 653;
    public static final int MINOR_VOIP_START = 654;
    public static final int MINOR_VOIP_STOP = 655;
    public static final int MINOR_WIN_TOP = 656;
    public static final int MINOR_WIN_BOTTOM = 657;
    public static final int MINOR_GET_DEVICE_STATUS = 629;/** 获取设备状态*/

     public static final int MINOR_GET_TRIGGERMODE_CFG=4098;///获取触发模式配置*/
     public static final int MINOR_SET_TRIGGERMODE_CFG=4097;///设置触发模式配置*/
     public static final int MINOR_GET_IOOUT_CFG=4100;///获取IO输出配置*/
     public static final int MINOR_SET_IOOUT_CFG=4099;///设置IO输出配置*/
     public static final int MINOR_GET_TRIGGERMODE_DEFAULT=4101;///获取触发模式默认参数*/
    public static final int MINOR_GET_ITCSTATUS=4102;///获取ITC状态*/
     public static final int MINOR_GET_VIDEO_TRIGGERMODE_CFG=4106;///获取触发模式配置*/
     public static final int MINOR_SET_VIDEO_TRIGGERMODE_CFG=4105;///设置触发模式配置*/
    /**
     * Here get is 197 and set is 196. The pairs at 194/195 and 178/179 also differ in which of get
     * and set takes the lower value.
     */
    public static final int MINOR_GET_PLANTABLE = 197;
    public static final int MINOR_SET_PLANTABLE = 196;

    public static final int MINOR_GET_CYC_CFG = 178;
    /**
     * 179 also appears as MINOR_PIC_REC_START in the exception block, which is legal only because
     * the major differs.
     */
    public static final int MINOR_SET_CYC_CFG = 179;
    public static final int MINOR_GET_DECCHAN_STATUS = 182;
    /**
     * 191 and 192 are also used by MINOR_DISK_ERRORINFO_V2 and MINOR_CS_DATA_EXPIRED in this same
     * operation block. An operation entry with these minors cannot be told apart by value.
     */
    public static final int MINOR_SET_REMOTE_REPLAY = 191;
    public static final int MINOR_GET_REMOTE_REPLAY = 192;
    public static final int MINOR_GET_DISP_CFG = 195;
    public static final int MINOR_SET_DISP_CFG = 194;

    /**
     * 176 to 190 here overlap the cycle decode, remote replay and decode channel constants in the
     * same block. For example, 190 is also MINOR_CTRL_DEC_CHAN_SCALE's neighbour range end, and
     * 184 to 187 are only used once each within this block.
     */
    public static final int MINOR_START_PASSIVE_DEC = 184;/*开始被动解码*/
    public static final int MINOR_STOP_PASSIVE_DEC = 185; /*结束被动解码*/
    public static final int MINOR_CTRL_PASSIVE_DEC = 186;
    public static final int MINOR_RECON_PASSIVE_DEC = 187;         /*被动解码重连*/
    public static final int MINOR_GET_DEC_CHAN_SW = 188;	/*解码通道开关状态*/
    public static final int MINOR_SET_DEC_CHAN_SW = 189; 	/*解码通道开关状态*/
    /**
     * 190 is also MINOR_BUFFER_STATE, but that constant is under the exception major.
     */
    public static final int MINOR_CTRL_DEC_CHAN_SCALE = 190;
    public static final int MINOR_START_CYC_DECODE = 180;
    public static final int MINOR_STOP_CYC_DECODE = 181;
    public static final int MINOR_START_DYNAMIC_DECODE = 176;    /*开始动态解码*/
    public static final int MINOR_STOP_DYNAMIC_DECODE = 177; /*停止动态解码*/
    public static final int MINOR_DISK_ERRORINFO_V2 = 191; /*硬盘信息*/
    public static final int MINOR_CS_DATA_EXPIRED = 192; /*报警服务器数据过期*/
    public static final int MINOR_CTRL_REMOTE_REPLAY = 193;/*远程回放查询、控制*/

    public static final int MINOR_LOCAL_PIN = 201;    		//输入密码
    public static final int MINOR_LOCAL_DIAL = 202;   		//拨号
    public static final int MINOR_SMS_CONTROL = 203;
    public static final int MINOR_CALL_ONLINE = 204;	//呼叫在线
    public static final int MINOR_REMOTE_PIN = 205;		//远程输入密码

    public static final int MINOR_GET_DECCHAN_INFO = 183;/*获取解码设备信息*/

    /**
     * The remote operations run contiguously from 118 to 150. Inserting a new code in the middle
     * would collide with an existing one.
     */
    public static final int MINOR_REMOTE_GET_PARM = 118;	/* 从设备获取参数*/
    public static final int MINOR_REMOTE_CFG_PARM = 119;	/* 配置设备参数*/
    public static final int MINOR_REMOTE_GET_STATUS = 120;	/* 从设备获取状态*/
    public static final int MINOR_REMOTE_ARM = 121;			/* 布防上传*/
    public static final int MINOR_REMOTE_DISARM = 122;		/* 撤防上传*/
    public static final int MINOR_REMOTE_REBOOT = 123;		/* 远程重启*/
    public static final int MINOR_START_VT = 124;			/* 开始语音对讲*/
    public static final int MINOR_STOP_VT = 125;			/* 停止语音对讲*/
    public static final int MINOR_REMOTE_UPGRADE = 126;			/* 远程升级*/
    public static final int MINOR_REMOTE_PLAYBYFILE = 127;	/* 按文件查询回放*/
    public static final int MINOR_REMOTE_PLAYBYTIME = 128;	/* 按时间查询回放*/
    public static final int MINOR_REMOTE_PTZCTRL = 129;			/* PTZ 控制*/
    public static final int MINOR_REMOTE_FORMAT_HDD = 130;	/* 远程格式化硬盘*/
    public static final int MINOR_REMOTE_STOP = 131;		/* 远程回放停止*/
    public static final int MINOR_REMOTE_LOCKFILE = 132;    		/* 锁定回放*/
    public static final int MINOR_REMOTE_UNLOCKFILE = 133;    	/* 解锁回放*/
    public static final int MINOR_REMOTE_CFGFILE_OUTPUT = 134;	/* 远程输出配置文件*/
    public static final int MINOR_REMOTE_CFGFILE_INTPUT = 135;	/* 远程导入配置文件*/
    public static final int MINOR_REMOTE_RECFILE_OUTPUT = 136;	/* 远程导出录像文件*/
    public static final int MINOR_REMOTE_DVR_ALARM = 137;	/* DVR 报警上传*/
    public static final int MINOR_REMOTE_IPC_ADD = 138;		/* IPC 添加*/
    public static final int MINOR_REMOTE_IPC_DEL = 139;		/* IPC 删除*/
    public static final int MINOR_REMOTE_IPC_SET = 140;		/* IPC 设置*/
    public static final int MINOR_REBOOT_VCA_LIB = 141;      /*重启算法库*/
    public static final int MINOR_REMOTE_ADD_NAS = 142;    /* 添加网络盘*/
    public static final int MINOR_REMOTE_DEL_NAS = 143;    /* 删除网络盘*/
    public static final int MINOR_REMOTE_SET_NAS = 144;    /* 设置网络盘*/
    public static final int MINOR_LOCAL_START_REC_CDRW = 145; /* 开始刻录*/
    public static final int MINOR_LOCAL_STOP_REC_CDRW = 146;  /* 停止刻录*/
    public static final int MINOR_REMOTE_START_REC_CDRW = 147; /* 远程开始刻录*/
    public static final int MINOR_REMOTE_STOP_REC_CDRW = 148;  /* 远程停止刻录*/
    public static final int MINOR_LOCAL_PIC_OUTPUT = 149; 	/* 导出抓拍图片*/
    public static final int MINOR_REMOTE_PIC_OUTPUT = 150;/* 远程导出抓拍图片*/


    /**
     * 257 is shared with MINOR_LOCAL_CONF_REB_RAID in the same block.
     */
    public static final int MINOR_REMOTE_INQUEST_DEL_FILE = 257;  /*删除日志数据文件*/

    public static final int MINOR_REMOTE_START_PIC_REC = 305;
    public static final int MINOR_REMOTE_STOP_PIC_REC = 306;
    public static final int MINOR_REMOTE_SET_SNMP = 309;	/* SNMP 设置上传*/
    public static final int MINOR_REMOTE_TAG_OPT = 310;

    public static final int MINOR_STREAM_CABAC = 321;   /*Cabac码流上传*/



    /*************************************************************/
    public static final int MINOR_LOCAL_LOGIN = 80;
    public static final int MINOR_LOCAL_LOGOUT = 81;
    public static final int MINOR_LOCAL_CFG_PARM = 82; /* 参数配置*/

    public static final int MINOR_LOCAL_PLAYBYFILE = 83;   /* 以文件方式回放*/
    public static final int MINOR_LOCAL_PLAYBYTIME = 84;    /* 以时间方式回放*/
    public static final int MINOR_LOCAL_START_REC = 85;   /* 开始录像*/
    public static final int MINOR_LOCAL_STOP_REC = 86;  /* 停止录像*/

    public static final int MINOR_LOCAL_PTZCTRL = 87;    /* 云台控制*/
    public static final int MINOR_LOCAL_PREVIEW = 88;          /* 预览*/

    public static final int MINOR_LOCAL_MODIFY_TIME = 89;    /* 修改时间*/
    public static final int MINOR_LOCAL_UPGRADE = 90;    /* 升级*/

    public static final int MINOR_LOCAL_RECFILE_OUTPUT = 91;    /* 录像文件导出*/
    public static final int MINOR_LOCAL_FORMAT_HDD = 92;     /* 磁盘格式化*/

    public static final int MINOR_LOCAL_CFGFILE_OUTPUT = 93;     /* 配置文件输出*/
    public static final int MINOR_LOCAL_CFGFILE_INPUT = 94;  /* 配置文件导入*/
    public static final int MINOR_LOCAL_COPYFILE = 95;         /* 文件备份*/
    public static final int MINOR_LOCAL_LOCKFILE = 96;         /* 设置文件锁定状态*/

    /**
     * 200 sits between the local lock and unlock codes in declaration order but outside their
     * numeric range.
     */
    public static final int MINOR_UPLOAD_LOGO = 200;      /* 上传LOGO*/

    public static final int MINOR_LOCAL_UNLOCKFILE = 97;      /* 设置文件解锁状态*/
    public static final int MINOR_LOCAL_DVR_ALARM = 98;   /* 本地报警配置*/

    public static final int MINOR_IPC_ADD = 99;               /*IPC 添加*/
    public static final int MINOR_IPC_DEL = 100;           /*IPC 删除*/
    public static final int MINOR_IPC_SET = 101;             /*IPC 设置(编辑)*/
    public static final int MINOR_LOCAL_START_BACKUP = 102; /* 开始高速备份*/
    public static final int MINOR_LOCAL_STOP_BACKUP = 103; /* 停止高速备份*/
    public static final int MINOR_LOCAL_COPYFILE_START_TIME = 104; /* 备份开始时间*/
    public static final int MINOR_LOCAL_COPYFILE_END_TIME = 105; /* 备份结束时间*/
    public static final int MINOR_LOCAL_ADD_NAS = 106; /* 添加网络盘*/
    public static final int MINOR_LOCAL_DEL_NAS = 107; /* 删除网络盘*/
    public static final int MINOR_LOCAL_SET_NAS = 108; /* 设置网络盘*/
    public static final int MINOR_LOCAL_RESET_PASSWD = 109; /* 重置密码*/
    public static final int MINOR_REMOTE_LOGIN = 112;    /* 远程登录*/
    public static final int MINOR_REMOTE_LOGOUT = 113; /* 远程注销*/
    public static final int MINOR_REMOTE_START_REC = 114; /* 远程开始录像*/
    public static final int MINOR_REMOTE_STOP_REC = 115; /* 远程停止录像*/
    public static final int MINOR_START_TRANS_CHAN = 116; /* 开始透明传输*/
    public static final int MINOR_STOP_TRANS_CHAN = 117; /* 停止透明传输*/

    /**
     * The remote virtual disk codes sit at 280 to 283, while the local virtual disk codes sit at
     * 264 to 267.
     */
    public static final int MINOR_REMOTE_ADD_VD = 280; /*添加vd*/
    public static final int MINOR_REMOTE_DEL_VD = 281; /*删除vd*/
    public static final int MINOR_REMOTE_RP_VD = 282; /*重新设置vd参数*/
    public static final int MINOR_REMOTE_FORMAT_EXPANDVD = 283; //外扩存储格式化*/
    public static final int MINOR_REMOTE_LOAD_HDISK = 155; /*远程加载卷*/
    public static final int MINOR_REMOTE_UNLOAD_HDISK = 156; /*远程卸载卷*/
    public static final int MINOR_REMOTE_DELETE_HDISK = 154; /*远程删除卷*/
    public static final int MINOR_REMOTE_INQUEST_ADD_FILE = 256; /* 添加日志文件*/
    public static final int MINOR_REMOTE_INQUEST_RESUME = 152;


    /**
     * The local parking and gate group uses 8193 (0x2001) to 8248. Declaration order does not
     * match numeric order, so a lookup table must not assume ascending values.
     */
    public static final int MINOR_LOCAL_PIC_PREVIEW = 8204; /**< 图片预览 */
    public static final int MINOR_LOCAL_FIND_NORMAL_PASS_INFO = 8201; /**< 正常通行记录查询 */
    public static final int MINOR_LOCAL_FIND_ABNORMAL_PASS_INFO = 8202;/**< 异常通信记录查询 */
    public static final int MINOR_LOCAL_FIND_PEDESTRIAN_PASS_INFO = 8203;/**< 行人通信记录查询 */
    public static final int MINOR_LOCAL_FORMAT_EXPANDVD = 267;/**< 外扩存储格式化*/
    public static final int MINOR_LOCAL_ADD_CAR_INFO = 8193;/**< 增加车辆信息*/
    public static final int MINOR_LOCAL_MOD_CAR_INFO  = 8194;/**< 修改车辆信息*/
    public static final int MINOR_LOCAL_DEL_CAR_INFO = 8195;/**< 删除车辆信息*/
    public static final int MINOR_LOCAL_FIND_CAR_INFO = 8196; /**< 查找车辆信息*/
    public static final int MINOR_LOCAL_ADD_MONITOR_INFO = 8197;/**< 增加布控名单信息*/
    public static final int MINOR_LOCAL_MOD_MONITOR_INFO = 8198;/**< 修改布控名单信息*/
    public static final int MINOR_LOCAL_DEL_MONITOR_INFO = 8199;/**< 删除布控名单信息*/
    public static final int MINOR_LOCAL_FIND_MONITOR_INFO = 8200; /**< 查找布控名单信息 */
    public static final int MINOR_LOCAL_COUNT_NORMAL_CURRENTINFO = 8224;                    /**< 正常数据当前信息统计*/
    public static final int MINOR_LOCAL_EXPORT_NORMAL_CURRENTINFO_REPORT= 8225;          /**< 导出正常数据当前信息统计报表*/
    public static final int MINOR_LOCAL_COUNT_ABNORMAL_CURRENTINFO = 8226;               /**< 异常数据当前信息统计*/
    public static final int MINOR_LOCAL_EXPORT_ABNORMAL_CURRENTINFO_REPORT = 8227;       /**< 导出异常数据当前信息统计报表*/
    public static final int MINOR_LOCAL_COUNT_PEDESTRIAN_CURRENTINFO = 8228;                /**< 行人数据当前信息统计*/
    public static final int MINOR_LOCAL_EXPORT_PEDESTRIAN_CURRENTINFO_REPORT = 8229;     /**< 导出行人数据当前信息统计报表*/
    public static final int MINOR_LOCAL_FIND_CAR_CHARGEINFO = 8230;                         /**< 车辆计费记录查询*/
    public static final int MINOR_LOCAL_COUNT_CAR_CHARGEINFO = 8231;                        /**< 车辆计费信息统计*/
    public static final int MINOR_LOCAL_EXPORT_CAR_CHARGEINFO_REPORT = 8232;             /**< 导出车辆计费信息统计报表*/
    public static final int MINOR_LOCAL_FIND_SHIFTINFO = 8233;                              /**< 班次记录查询*/
    public static final int MINOR_LOCAL_ADD_EXTERNAL_DEVICE_INFO = 8210;                    /**< 增加外接设备信息*/
    public static final int MINOR_LOCAL_MOD_EXTERNAL_DEVICE_INFO = 8211;                    /**< 修改外接设备信息*/
    public static final int MINOR_LOCAL_DEL_EXTERNAL_DEVICE_INFO = 8212;                    /**< 删除外接设备信息*/
    public static final int MINOR_LOCAL_FIND_EXTERNAL_DEVICE_INFO = 8213;                    /**< 查找外接设备信息*/
    public static final int MINOR_LOCAL_DEVICE_CONTROL = 8209;                                /**< 设备控制*/
    public static final int MINOR_LOCAL_ADD_CHARGE_RULE = 8214;                             /**< 增加收费规则*/
    public static final int MINOR_LOCAL_MOD_CHARGE_RULE = 8215;                             /**< 修改收费规则*/
    public static final int MINOR_LOCAL_DEL_CHARGE_RULE = 8216;                             /**< 删除收费规则*/
    public static final int MINOR_LOCAL_FIND_CHARGE_RULE = 8217;                            /**< 查询收费规则*/
    public static final int MINOR_LOCAL_SET_DATAUPLOAD_PARM_CFG = 8207;                     /**< 上传软件配置数据到门禁主机*/
    public static final int MINOR_LOCAL_GET_DATAUPLOAD_PARM_CFG = 8208;                     /**< 获取上传软件的配置数据*/
    public static final int MINOR_LOCAL_GET_GATE_PARM_CFG = 8206;                           /**< 获取门禁主机配置数据*/
    public static final int MINOR_LOCAL_SET_GATE_PARM_CFG = 8205;                           /**< 设置门禁主机配置数据*/
    public static final int MINOR_LOCAL_ADD_RELIEF_RULE = 8241;
    public static final int MINOR_LOCAL_MOD_RELIEF_RULE = 8242;
    public static final int MINOR_LOCAL_DEL_RELIEF_RULE = 8243;
    public static final int MINOR_LOCAL_FIND_RELIEF_RULE = 8244;
    /**
     * 8240 to 8248 continue the local range after a gap at 8234 to 8239.
     */
    public static final int MINOR_LOCAL_GET_ENDETCFG = 8245;                                /**<获取圈存检测配置信息*/
    public static final int MINOR_LOCAL_SET_ENDETCFG = 8246;                                /**<设置圈存检测配置信息*/
    public static final int MINOR_LOCAL_SET_ENDEV_ISSUEDDATA = 8247;                        /**<圈存终端数据下发*/
    public static final int MINOR_LOCAL_DEL_ENDEV_ISSUEDDATA = 8248;                        /**<删除圈存终端下发数据*/
    public static final int MINOR_LOCAL_FIND_CARDINFO = 8240;                               /**<获取卡信息*/

    /**
     * The local disk and work server codes use 768 to 790. The RAID codes use 257 to 269, and 257
     * overlaps MINOR_REMOTE_INQUEST_DEL_FILE.
     */
    public static final int MINOR_LOCAL_CFG_DEVICE_TYPE = 784;				/**< 从平台获取设备类型*/
    public static final int MINOR_LOCAL_DELETE_HDISK = 769;
    public static final int MINOR_LOCAL_LOAD_HDISK = 768;
    public static final int MINOR_LOCAL_MAIN_AUXILIARY_PORT_SWITCH = 770;
    public static final int MINOR_LOCAL_QUICK_CONF_RAID = 263;
    public static final int MINOR_LOCAL_DEL_RAID = 260;
    public static final int MINOR_LOCAL_HARD_DISK_CHECK = 771;
    public static final int MINOR_LOCAL_ADD_VD = 264;
    public static final int MINOR_LOCAL_CFG_WORK_HOT_SERVER = 786;				/**< 平台参数配置*/
    public static final int MINOR_LOCAL_ADD_RAID = 259;
    public static final int MINOR_LOCAL_DELETE_WORK = 788;
    public static final int MINOR_LOCAL_ADD_WORK = 790;							/**< 添加业务服务*/
    public static final int MINOR_REMOTE_ADD_WORK = 791;						/**< 远程添加业务服务*/
    public static final int MINOR_LOCAL_CONF_SPARE = 258;
    public static final int MINOR_LOCAL_MIG_RAID = 261;
    public static final int MINOR_LOCAL_RAID_UPGRADE = 268;				        /**< 阵列卡升级*/
    public static final int MINOR_LOCAL_START_PIC_REC = 289;				    /**< 开始断电续传抓拍录像*/
    public static final int MINOR_LOCAL_IPCCFGFILE_OUTPUT = 324;				/**<  IPC配置文件导出*/
    public static final int MINOR_REMOTE_IPCCFGFILE_OUTPUT = 327;				/**<  IPC配置文件远程导出*/
    public static final int MINOR_REMOTE_IPCCFGFILE_INPUT = 328;
    public static final int MINOR_LOCAL_RP_VD = 266;
    public static final int MINOR_LOCAL_IPCCFGFILE_INPUT = 325;				    /**< IPC配置文件导入*/
    public static final int MINOR_LOCAL_IPC_UPGRADE = 326;				        /**< IPC设备升级*/
    public static final int MINOR_LOCAL_SPARE_OPT = 322;				        /**< 建立分组*/
    public static final int MINOR_LOCAL_TAG_OPT = 294;				            /**< 参考时间设置*/
    public static final int MINOR_LOCAL_DEL_VD = 265;
    public static final int MINOR_LOCAL_VOUT_SWITCH = 320;				        /**< VOUT切换*/
    public static final int MINOR_LOCAL_STOP_RAID = 269;
    public static final int MINOR_LOCAL_REB_RAID = 262;
    /**
     * 8474 lies inside the remote 8449 to 8486 range, not in the local 82xx range. Its remote
     * counterpart is 8475.
     */
    public static final int MINOR_LOCAL_SET_RAID_SPEED = 8474;                          /**< 阵列卡重建速度设置*/
    public static final int MINOR_LOCAL_SET_SNMP = 293;						    /**< 设置SNMP**/
    public static final int MINOR_LOCAL_INQUEST_RESUME = 151;
    public static final int MINOR_LOCAL_OPERATE_LOCK = 157;
    public static final int MINOR_LOCAL_ADD_FILE = 153;
    public static final int MINOR_LOCAL_CONF_REB_RAID = 257;
    public static final int MINOR_LOCAL_DEL_FILE = 159;
    public static final int MINOR_LOCAL_STOP_PIC_REC = 290;					    /**< 停止断电续传抓拍录像*/
    public static final int MINOR_LOCAL_OPERATE_UNLOCK = 158;


    /**
     * 163 to 166 are also MINOR_REC_START, MINOR_REC_STOP, MINOR_REC_OVERDUE and MINOR_LINK_START.
     * Those are under the exception major, so the major code is what separates them.
     */
    public static final int MINOR_REMOTE_GET_PLANARRAY = 166;
    public static final int MINOR_REMOTE_ADD_RAID = 275;
    public static final int MINOR_REMOTE_CONF_REB_RAID = 273;
    public static final int MINOR_REMOTE_CONF_SPARE = 274;
    public static final int MINOR_REMOTE_REB_RAID = 278;
    public static final int MINOR_REMOTE_DELETE_WORK = 789;
    /**
     * The remote gate group starts at 8449 (0x2101), which is 256 above the local group's 8193
     * (0x2001). The local and remote versions of a matching action do not differ by a fixed
     * offset, though: set gate config is 8205 locally and 8450 remotely.
     */
    public static final int MINOR_REMOTE_ADD_EXTERNAL_DEVICE_INFO = 8461;        /**< 增加外接设备信息*/
    public static final int MINOR_REMOTE_MOD_EXTERNAL_DEVICE_INFO = 8462;        /**< 修改外接设备信息*/
    public static final int MINOR_REMOTE_SET_DATAUPLOAD_PARM_CFG = 8452;         /**< 上传软件配置数据到门禁主机**/
    public static final int MINOR_REMOTE_GET_DATAUPLOAD_PARM_CFG = 8453;         /**< 获取上传软件的配置数据**/
    public static final int MINOR_REMOTE_GET_GATE_PARM_CFG = 8451;               /**< 获取门禁主机配置数据**/
    public static final int MINOR_REMOTE_SET_GATE_PARM_CFG = 8450;               /**< 设置门禁主机配置数据**/
    public static final int MINOR_REMOTE_GET_BASE_INFO = 8454;
    public static final int MINOR_REMOTE_ENDEV_ISSUEDDATA = 8465;                /**<圈存终端信息下发*/
    public static final int MINOR_REMOTE_SET_ENDETCFG = 8464;                    /**<设置圈存检测配置信息*/
    public static final int MINOR_REMOTE_GET_ENDETCFG = 8463;                    /**<获取圈存检测配置信息*/
    public static final int MINOR_REMOTE_SET_ALLSUBSYSTEM = 163;
    public static final int MINOR_REMOTE_IPC_UPGRADE = 329;                          /**< IPC设备升级*/
    public static final int MINOR_REMOTE_GET_ECTWORKSTATE = 8459;                /**< 获取绕障分析程序工作状态*/
    public static final int MINOR_REMOTE_GET_ECTCHANINFO = 8460;                 /**< 获取绕障分析通道信息*/
    public static final int MINOR_REMOTE_SPARE_OPT = 323;                             /**< 建立分组*/
    public static final int MINOR_REMOTE_ON_CTRL_LAMP = 8469;               /**<  远程控制车牌识别前端启动补光灯*/
    public static final int MINOR_REMOTE_OFF_CTRL_LAMP = 8470;               /**<  远程控制车牌识别前端停止补光灯*/
    /**
     * These two voice constants and MINOR_SET_INTELLIGENT_PARAM lack the REMOTE prefix but take
     * values inside the remote range.
     */
    public static final int MINOR_SET_VOICE_LEVEL_PARAM = 8471;               /**<  远程控制车牌识别前端设置语音提示的音量*/
    public static final int MINOR_SET_VOICE_INTERCOM_PARAM = 8472;               /**<  用于语音对讲通道音量的设置*/
    public static final int MINOR_REMOTE_GET_ALLSUBSYSTEM = 164;
    public static final int MINOR_REMOTE_SET_PLANARRAY = 165;
    public static final int MINOR_REMOTE_GET_ROAD_INFO = 8457;                    /**< 获取车道信息*/
    public static final int MINOR_REMOTE_MIG_RAID = 277;
    public static final int MINOR_SET_INTELLIGENT_PARAM = 8473;               /**<  远程控制智能分析的设置参数,如去噪开关、车尾反光去除开关、反光判断时间等*/
    public static final int MINOR_REMOTE_CLOUD_ENABLE = 8483;                     /**<  远程开启云存储*/
    public static final int MINOR_REMOTE_CLOUD_DISABLE = 8484;                    /**<  远程关闭云存储*/
    public static final int MINOR_REMOTE_CLOUD_MODIFY_PARAM = 8485;               /**<  修改云存储参数*/
    public static final int MINOR_REMOTE_CLOUD_MODIFY_VOLUME = 8486;              /**<  修改云帐号容量*/

    public static final int MINOR_REMOTE_QUICK_CONF_RAID = 279;
    public static final int MINOR_REMOTE_RAID_UPGRADE = 284;                            /**< 阵列卡升级*/
    public static final int MINOR_REMOTE_SET_RAID_SPEED = 8475;                         /**< 阵列卡重建速度设置*/
    public static final int MINOR_REMOTE_STOP_RAID = 285;
    public static final int MINOR_REMOTE_CREATE_STORAGE_POOL = 8476;                /**< 创建存储池*/
    public static final int MINOR_REMOTE_DEL_STORAGE_POOL = 8477;                   /**< 删除存储池*/
    public static final int MINOR_REMOTE_GET_OVERLAP_CFG = 8455;
    public static final int MINOR_REMOTE_SET_OVERLAP_CFG = 8456;
    public static final int MINOR_REMOTE_START_TRANSCHAN = 8458;
    public static final int MINOR_REMOTE_CFG_WORK_HOT_SERVER = 787;	        /**< 平台配置参数*/
    public static final int MINOR_REMOTE_DEVICE_CONTROL = 8449;                   /**< 设置外接设备控制*/
    /**
     * 8482 is skipped between delete record and the cloud codes at 8483 and up.
     */
    public static final int MINOR_REMOTE_DEL_PIC = 8480;                        //图片删除
    public static final int MINOR_REMOTE_DEL_RECORD = 8481;
    public static final int MINOR_REMOTE_DEL_ENDEV_ISSUEDDATA = 8466;            /**<删除圈存终端下发数据*/
    /**
     * 198 and 199 fall in the 194 to 197 display and plan table range.
     */
    public static final int MINOR_START_PPPPOE = 198; 		            /**< 开启PPPPOE**/
    public static final int MINOR_STOP_PPPPOE = 199;			            /**< 关闭PPPPOE**/
    public static final int MINOR_REMOTE_DEL_RAID = 276;
    public static final int MINOR_REMOTE_CFG_DEVICE_TYPE = 785;                 /**< 设置平台设备类型**/

    /**
     * Only the major code for information is defined. No minor codes under major 4 appear in this
     * class.
     */
    public static final int MAJOR_INFORMATION = 4;

}
