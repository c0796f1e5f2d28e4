package hik.common.os.authbusiness.flurry;

/**
 * Catalogue of analytics events; each constant carries the key that is reported, a Chinese
 * description, and the functional module it belongs to. Constants are grouped by module in the
 * same order as the FUNCTION_MODULE values they use.
 */
public enum FlurryAnalysisEnum {
    //初始化工作（无功能模块和功能区分）
    FLURRY_INIT("Flurry_Init"),
    //登录功能点
    LOGIN_HTTP("Login_Http","登录时使用http登录", FUNCTION_MODULE.LOGIN),
    LOGIN_HTTPS("Login_Https","登录时使用https登录",FUNCTION_MODULE.LOGIN),
    LOGIN_REMEMBERPASSWORD("Login_RememberPassword","登录时记住密码",FUNCTION_MODULE.LOGIN),
    LOGIN_NOTREMEMBERPASSWORD("Login_NotRememberPassword","登录时不记住密码",FUNCTION_MODULE.LOGIN),
    LOGIN_NORMAL("Login_Normal","普通账户登录",FUNCTION_MODULE.LOGIN),
    LOGIN_DOMAIN("Login_Domain","域账户登录",FUNCTION_MODULE.LOGIN),
    LOGIN_AUTOMATIC("Login_Automatic","自动登录",FUNCTION_MODULE.LOGIN),
    LOGIN_MANUAL("Login_Manual","手动登录",FUNCTION_MODULE.LOGIN),
    LOGIN_LOGOUT_MANUAL("Login_Logout_Manual","手动注销",FUNCTION_MODULE.LOGIN),
    LOGIN_SWITCHACCOUNT("Login_SwitchAccount","切换账户登录",FUNCTION_MODULE.LOGIN),
    LOGIN_SERVERHISTORYFILLING("Login_ServerHistoryFilling","选择服务器历史记录自动填充",FUNCTION_MODULE.LOGIN),
    LOGIN_ACCOUNTHISTORYFILLING("Login_AccountHistoryFilling","选择账号历史记录自动填充",FUNCTION_MODULE.LOGIN),

    //最下方TabBar切换
    CLICKTABBAR_LOGICALVIEW("ClickTabBar_LogicalView","点击Tabbar逻辑资源模块",FUNCTION_MODULE.TABBAR),
    CLICKTABBAR_VIEW("ClickTabBar_View","点击Tabbar的视图模块",FUNCTION_MODULE.TABBAR),
    CLICKTABBAR_ME("ClickTabBar_Me","点击Tabbar进入我的模块",FUNCTION_MODULE.TABBAR),
    CLICKTABBAR_ALARM("ClickTabBar_Alarm","点击Tabbar的报警模块",FUNCTION_MODULE.TABBAR),
    CLICKTABBAR_INVESTIGATION("ClickTabBar_Investigation","点击tabbar进入检索界面",FUNCTION_MODULE.TABBAR),
    CLICKTABBAR_BI("ClickTabBar_Bi","点击Tabbar进入BI模块",FUNCTION_MODULE.TABBAR),
    CLICKTABBAR_REGISTRATION("ClickTabBar_Registration","点击Tabbar进入人员采集模块",FUNCTION_MODULE.TABBAR),

    //逻辑资源列表
    LOGICALVIEW_SEARCH("LogicalView_Search","点击进入搜索模块",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_SITE("LogicalView_Site","点击进入站点选择",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_SELECTCAMERA("LogicalView_SelectCamera","资源列表界面选择监控点过滤条件",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_ACCESSPOINT("LogicalView_AccessPoint","资源列表界面选择访问点的过滤条件",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_SELECTALL("LogicalView_SelectAll","资源列表界面选择all",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_SELECTUVSS("LogicalView_SelectUVSS","资源列表界面选择车底资源进行过滤",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_MULTISELECTBUTTONTOUCH("LogicalView_MultiSelectButtonTouch","点击进入多屏预览",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_TOUCHCELL_LIVEVIEW("LogicalView_TouchCell_LiveView","点击资源列表中cell每个资源进行预览",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_SELECTACTIONBUTTON("LogicalView_SelectActionButton","资源列表界面点击每行资源后操作选择按钮（弹出预览，回放和收藏操作面板）",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_MOREVIEW_LIVEVIEW("LogicalView_MoreView_LiveView","点击资源列表中每个资源进行预览",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_MOREVIEW_PLAYBACK("LogicalView_MoreView_PlayBack","点击每一行资源后按钮弹框，选择远程回放",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_MOREVIEW_FAVORITE("LogicalView_MoreView_Favorite","点击每一行资源后按钮弹框，选择收藏操作",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_FILETERTYPE("LogicalView_FileterType","点击类型选择（最外层）",FUNCTION_MODULE.RESOURCE),
    LOGICALVIEW_FILETERAREANAME("LogicalView_FileterAreaName","点击区域选择(最外层按钮)",FUNCTION_MODULE.RESOURCE),

    //实时预览
    LIVEVIEW_EVENTLISTCLICK("LiveView_EventListClick","点击自定义事件",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_FAVORITE("LiveView_Favorite","预览点击资源收藏",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_UNFAVORITE("LiveView_unFavorite","预览点击资源取消收藏",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_CAPTURE("LiveView_Capture","预览抓拍",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_RECORD("LiveView_Record","预览录像",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_OPENTALKBACK("LiveView_OpenTalkBack","预览打开语音对讲",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_OPENSOUND("LiveView_OpenSound","预览打开声音",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_CLOSEDSOUND("LiveView_ClosedSound","预览关闭声音",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_OPENFISHEYE("LiveView_OpenFishEye","预览中打开鱼眼矫正",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_OPENPTZ("LiveView_OpenPTZ","预览中打开PTZ操作",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZPRESET("LiveView_VerticalBar_PTZpreset","点击PTZ预置点",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZAUTOPEN("LiveView_VerticalBar_PTZautopen","点击PTZ自动巡航",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZ3DZOOM("LiveView_VerticalBar_PTZ3dzoom","点击PTZ3D放大",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZFOCUSUP("LiveView_VerticalBar_PTZfocusUp","点击PTZ聚焦增加",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZFOCUSDOWN("LiveView_VerticalBar_PTZfocusDown","点击PTZ聚焦减少",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZIRISUP("LiveView_VerticalBar_PTZirisUp","点击PTZ光圈增加",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZIRISDOWN("LIVEVIEW_VERTICALBAR_PTZIRISDOWN","点击PTZ光圈减少",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZZOOMUP("LiveView_VerticalBar_PTZzoomUp","点击PTZ焦距放大",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZZOOMDOWN("LiveView_VerticalBar_PTZzoom","点击PTZ焦距减少",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_VERTICALBAR_PTZCANCEL("LiveView_VerticalBar_PTZcancel","点击PTZ取消",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_SETMAINSTREAM("LiveView_SetMainStream","预览中进行主码流设置",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_SETSUBSTREAM("LiveView_SetSubStream","预览中进行子码流设置",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_REFRESH("LiveView_Refresh","预览刷新重连",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_BOTTOMBAR_CARUNITSWITCH("LiveView_BottomBar_CarUnitSwitch","点击车底关联监控点切换",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_BOTTOMBAR_PLAYLISTCELL("LiveView_BottomBar_PlayListCell","点击进入播放列表",FUNCTION_MODULE.LIVEVIEW),
    LIVEVIEW_SWITCHTOPLAYBACK("LiveView_SwitchToPlayBack","从实时预览界面点击切换远程回放",FUNCTION_MODULE.LIVEVIEW),

    //远程回放
    PLAYBACK_SWITCHTOLIVEVIEW("PlayBack_SwitchToLiveView","从远程回放界面点击切换实时预览",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_PAUSE("PlayBack_Pause","回放暂停",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_FAVORITE("PlayBack_Favorite","远程回放收藏资源",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_UNFAVORITE("PlayBack_unFavorite","远程回放取消收藏资源",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_RESTART("PlayBack_ReStart","回放开始",FUNCTION_MODULE.PLAYBACK),
    /**
     * The key includes a slash ("1/4"), so it is not a plain identifier; the constant name spells
     * the fraction with underscores instead.
     */
    PLAYBACK_SETSPEED_1_4("PlayBack_SetSpeed1/4","回放设置4分之1倍速率",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SETSPEED_1_2("PlayBack_SetSpeed1/2","回放设置2分之1倍速率",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SETSPEED1("PlayBack_SetSpeed1","回放设置1倍速率",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SETSPEED2("PlayBack_SetSpeed2","回放设置2倍速率",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SETSPEED4("PlayBack_SetSpeed4","回放设置4倍速率",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SETMAINSTREAM("PlayBack_SetMainStream","回放设置主码流播放",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SETSUBSTREAM("PlayBack_SetSubStream","回放设置子码流播放",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_OPENSOUND("PlayBack_OpenSound","回放声音打开",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_CLOSESOUND("PlayBack_CloseSound","回放声音关闭",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SELECTTRANSCODE("PlayBack_SelectTranscode","点击切换转码回放",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SELECTSTORAGE("PlayBack_SelectStorage","点击切换存储介质",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_OPENPICINPIC("PlayBack_OpenPicInPic","点击画中画",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_MAP("PlayBack_Map","点击回放地图",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_SEARCHRECORD("PlayBack_SearchRecord","回放选择时间重新搜索录像",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_CAPTURE("PlayBack_Capture","回放抓拍",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_RECORD("PlayBack_Record","回放录像",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_EVENTLISTCLICK("PlayBack_EventListClick","远程回放自定义报警触发（触发自定义报警时记录，展开列表不记录）",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_FISHEYE("PlayBack_FishEye","点击回放鱼眼",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_PLAYLISTCELL("PlayBack_PlayListCell","从播放列表切换资源",FUNCTION_MODULE.PLAYBACK),
    PLAYBACK_REFRESH("PlayBack_Refresh","回放刷新重连",FUNCTION_MODULE.PLAYBACK),

    //视图
    VIEW_FAVORITEALL("View_FavoriteAll","点击查看收藏全部",FUNCTION_MODULE.VIEW),
    VIEW_FAVORITECELL("View_FavoriteCell","点击收藏Cell进入预览",FUNCTION_MODULE.VIEW),
    VIEW_VIEWPUBLICALL("View_ViewPublicAll","点击查看公开视图全部",FUNCTION_MODULE.VIEW),
    VIEW_VIEWPRIVATEALL("View_ViewPrivateAll","点击查看私有视图全部",FUNCTION_MODULE.VIEW),
    VIEW_VIEWCELL("View_ViewCell","点击视图Cell进入视图预览",FUNCTION_MODULE.VIEW),
    FAVORITE_ICONLIVEVIEW("View_SideslipEnterFavorite","侧滑进入收藏夹",FUNCTION_MODULE.VIEW),
    FAVORITE_CLICKCELL("Favorite_ClickCell","收藏夹点击Cell进入预览",FUNCTION_MODULE.VIEW),
    VIEW_DETAILS_CLICKCELL("View_Details_ClickCell","视图详情点击cell进入预览",FUNCTION_MODULE.VIEW),
    VIEW_DETAILS_MOBILEPLAYALL("View_Details_MobilePlayAll","视图详情移动网络点击播放全部",FUNCTION_MODULE.VIEW),

    //报警
    ALARM_TAPCELL("Alarm_TapCell","报警列表中进入详情",FUNCTION_MODULE.ALARM),
    ALARM_PLAYRELATIVEVIDEO("Alarm_PlayRelativeVideo","播放相关视频",FUNCTION_MODULE.ALARM),
    ALARM_ALERTMARK("Alarm_AlertMark","报警弹框标记",FUNCTION_MODULE.ALARM),
    ALARM_JUMPTODETAIL("Alarm_jumpToDetail","报警弹框进入报警消息",FUNCTION_MODULE.ALARM),
    ALARM_PLAYALLRELATIVEVIDEO("Alarm_PlayAllRelativeVideo","播放全部相关视频",FUNCTION_MODULE.ALARM),
    ALARM_DISSMISALL("Alarm_DissmisAll","隐藏全部报警弹框",FUNCTION_MODULE.ALARM),
    ALARM_MOVELATER("Alarm_MoveLater","报警弹框不处理",FUNCTION_MODULE.ALARM),
    ALARM_MOVEMARK("Alarm_MoveMark","报警弹框滑动标记",FUNCTION_MODULE.ALARM),
    ALARM_FILTERCONFIRM("Alarm_FilterConfirm","报警过滤确认",FUNCTION_MODULE.ALARM),
    ALARM_CONFIRM("Alarm_Confirm","报警确认",FUNCTION_MODULE.ALARM),
    ALARM_FILTERLAST1HOUR("Alarm_FilterLast1Hour","报警过滤：过去1小时",FUNCTION_MODULE.ALARM),
    ALARM_FILTERTODAY("Alarm_FilterToday","报警过滤：今天",FUNCTION_MODULE.ALARM),
    ALARM_FILTERYESTODAY("Alarm_FilterYestoday","报警过滤：昨天",FUNCTION_MODULE.ALARM),
    ALARM_FILTERLAST7DAY("Alarm_FilterLast7Day","报警过滤：过去7天",FUNCTION_MODULE.ALARM),
    ALARM_FILTERCUSTOMTIME("Alarm_FilterCustomTime","报警过滤：自定义时间",FUNCTION_MODULE.ALARM),
    ALARM_FILTERRESET("Alarm_FilterReset","报警过滤重置",FUNCTION_MODULE.ALARM),
    ALARM_CUSTOMEVENT("Alarm_CustomEvent","报警详情自定义事件触发",FUNCTION_MODULE.ALARM),
    ALARM_DETAILLASTALARM("Alarm_DetailLastAlarm","报警详情上一条报警",FUNCTION_MODULE.ALARM),
    ALARM_DETAILNEXTALARM("Alarm_DetailNextAlarm","报警详情下一条报警",FUNCTION_MODULE.ALARM),
    ALARM_DETAILUNMARK("Alarm_DetailUnMark","报警详情取消标记",FUNCTION_MODULE.ALARM),
    ALARM_DETAILMARK("Alarm_DetailMark","报警详情标记",FUNCTION_MODULE.ALARM),

    //个人设置
    ME_MULTIMEDIAMANAGEMENT("Me_MultimediaManagement","从我的模块进入多媒体模块",FUNCTION_MODULE.ME),
    ME_MULTIMEDIAMANAGEMENT_EDITMODE("Me_MultimediaManagement_EditMode","在多媒体模块进入编辑模式",FUNCTION_MODULE.ME),
    ME_MULTIMEDIAMANAGEMENT_EDITMODEDELETE("Me_MultimediaManagement_EditModeDelete","在多媒体模块进入编辑模式后点击删除按钮",FUNCTION_MODULE.ME),
    ME_MULTIMEDIAMANAGEMENT_EDITMODESHARE("Me_MultimediaManagement_EditModeShare","在多媒体模块进入编辑模式后点击分享按钮",FUNCTION_MODULE.ME),
    ME_ADDPERSON_TAKEAPICTURE("Me_AddPerson_TakeaPicture","在添加人员模块进入拍照模块",FUNCTION_MODULE.ME),
    ME_ADDPERSON_SELECTFROMALBUM("Me_AddPerson_SelectFromAlbum","在添加人员模块进入系统相册",FUNCTION_MODULE.ME),
    ME_ADDPERSON_UPLOAD("Me_AddPerson_Upload","在添加人员模块点击上传按钮",FUNCTION_MODULE.ME),
    SETTINGS_DEVICEACCESSMODE_DEFAULT("Settings_DeviceAccessMode_Default","在设备访问模式模块选择默认方式",FUNCTION_MODULE.ME),
    SETTINGS_DEVICEACCESSMODE_AUTO("Settings_DeviceAccessMode_Auto","在设备访问模式模块选择自动方式",FUNCTION_MODULE.ME),
    SETTINGS_DEVICEACCESSMODE_DIRECTCONNECTION("Settings_DeviceAccessMode_DirectConnection","在设备访问模式模块选择直连设备方式",FUNCTION_MODULE.ME),
    SETTINGS_DEVICEACCESSMODE_PROXYMODE("Settings_DeviceAccessMode_ProxyMode","在设备访问模式模块选择代理方式",FUNCTION_MODULE.ME),
    SETTINGS_DEFAULTSTREAM_MAINSTREAM("Settings_DefaultStream_MainStream","在默认码流设置模块选择主码流",FUNCTION_MODULE.ME),
    SETTINGS_DEFAULTSTREAM_SUBSTREAM("Settings_DefaultStream_SubStream","在默认码流设置模块选择子码流",FUNCTION_MODULE.ME),
    SETTINGS_OPENDISPLAYDETECTIONFRAME("Settings_OpenDisplayDetectionFrame","在设置模块开启视频帧分析功能",FUNCTION_MODULE.ME),
    SETTINGS_CLOSEDISPLAYDETECTIONFRAME("Settings_CloseDisplayDetectionFrame","在设置模块关闭视频帧分析功能",FUNCTION_MODULE.ME),
    SETTINGS_OPENNOTIFICATION("Settings_OpenNotification","在设置模块开启通知功能",FUNCTION_MODULE.ME),
    SETTINGS_CLOSENOTIFICATION("Settings_CloseNotification","在设置模块关闭通知功能",FUNCTION_MODULE.ME),
    SETTING_ADDACCOUNT("Setting_AddAccount","设置界面添加账户（在添加账户按钮点击时收集）",FUNCTION_MODULE.ME),
    SETTINGS_OPENHARD_DECODINGPREFERRED("Settings_OpenHard-DecodingPreferred","在设置模块开启硬解码功能",FUNCTION_MODULE.ME),
    SETTINGS_CLOSEHARD_DECODINGPREFERRED("Settings_CloseHard-DecodingPreferred","在设置模块关闭硬解码功能",FUNCTION_MODULE.ME),
    SETTINGS_FLOWSTATISTICS("Settings_FlowStatistics","在设置模块进入流数据分析模块",FUNCTION_MODULE.ME),
    SETTINGS_FLOWSTATISTICS_CLEAR("Settings_FlowStatistics_Clear","在流数据分析模块点击清空按钮",FUNCTION_MODULE.ME),
    SETTINGS_ABOUT("Settings_About","在设置模块进入关于模块",FUNCTION_MODULE.ME),
    SETTINGS_ABOUT_NEWFEATURES("Settings_About_NewFeatures","在关于模块进入新特性模块",FUNCTION_MODULE.ME),

    //app事件定义
    APP_LIVEVIEW_STAYTIME("APP_LiveView_StayTime","实时预览时长",FUNCTION_MODULE.COMMON),
    APP_PLAYBACK_STAYTIME("APP_PlayBack_StayTime","远程回放时长",FUNCTION_MODULE.COMMON),
    APP_HC_STAYTIME("APP_Hc_Staytime","app停留前台时长",FUNCTION_MODULE.COMMON),
    APP_NET_WIFICOUNT("APP_Net_WifiCount","Wifi使用次数",FUNCTION_MODULE.COMMON),
    APP_APPSTART_FROMALARM("APP_AppStart_FromAlarm","点击通知中心进入APP",FUNCTION_MODULE.COMMON),
    APP_NET_MOBILECOUNT("APP_Net_MobileCount","移动网络使用次数",FUNCTION_MODULE.COMMON);


    /**
     * These fields are assigned once in the constructors and are never reassigned in this enum.
     * mDes and mFunctionModuleType stay null for constants built with the key-only constructor.
     */
    String mKey;
    String mDes;
    FUNCTION_MODULE mFunctionModuleType;

    /**
     * Returns null for constants built with the key-only constructor, such as FLURRY_INIT.
     */
    public String getDes() {
        return mDes;
    }

    /**
     * The key is the string that is reported for the event. It does not always match the constant
     * name in case or wording, so look up events by this value rather than by name().
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Used for the initialization event, which belongs to no module and has no description. The
     * constructor runs while the enum class is being initialized, so
     * FlurryAnalysisManage.getInstanse() must already be callable at that point.
     */
    FlurryAnalysisEnum(String key) {
        this.mKey = key;
        this.mDes = null;
        this.mFunctionModuleType = null;
        // Both fields were just set to null, so this condition is false for every constant built
        // here, and initData is not called from this constructor.
        if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage() && null != mDes && null != mFunctionModuleType) {
            FlurryAnalysisManage.getInstanse().initData(this);
        }
    }

    /**
     * Runs once per constant, in declaration order, when FlurryAnalysisEnum is first loaded. Any
     * call back into FlurryAnalysisEnum from the manager at this time would see a partly built
     * enum, because later constants are still null.
     */
    FlurryAnalysisEnum(String key,String des, FUNCTION_MODULE functionModuleType) {
        this.mKey = key;
        this.mDes = des;
        this.mFunctionModuleType = functionModuleType;
        // Registration with the manager happens only when its flag is on at class-load time. The
        // flag is read once per constant, so turning it on later does not register constants that
        // were already built.
        if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
            // The constant is passed to the manager before all of its siblings exist. initData
            // should therefore not depend on values() or on other constants of this enum.
            FlurryAnalysisManage.getInstanse().initData(this);
        }
    }

    /**
     * Module tags used to group the events above. FlurryAnalysisEnum constants refer to these
     * values, so this nested enum is initialized first when the outer constants are constructed.
     */
    public enum FUNCTION_MODULE {
        //登录模块
        LOGIN("登录"),
        /**
         * The display value for this module is the English word itself rather than a Chinese
         * label, like ME below.
         */
        TABBAR("TABBAR"),
        RESOURCE("资源"),
        LIVEVIEW("预览"),
        PLAYBACK("回放"),
        VIEW("视图"),
        ALARM("报警"),
        ME("ME"),
        /**
         * No event in FlurryAnalysisEnum currently uses this module; the same holds for
         * VIDEOANALYSES.
         */
        SEARCH("检索"),
        VIDEOANALYSES("视频分析"),
        COMMON("通用");


        /**
         * Display label for the module. It is only set in the constructor.
         */
        String mValue;

        FUNCTION_MODULE(String value) {
            this.mValue = value;
        }

        /**
         * Returns the display label, which is never null for the declared values, since every
         * constant passes a literal string.
         */
        public String getmValue() {
            return mValue;
        }

    }
}
