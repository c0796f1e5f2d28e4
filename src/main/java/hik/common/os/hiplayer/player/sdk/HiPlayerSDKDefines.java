package hik.common.os.hiplayer.player.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器SDK 参数定义
 */
public class HiPlayerSDKDefines {

    /** 未播放状态 */
    public static final int PLAY_STATUS_STOPPED = 0;
    /** 播放启动中 */
    public static final int PLAY_STATUS_STARTING = 1;
    /** 播放停止中 */
    public static final int PLAY_STATUS_STOPPING = 2;
    /** 正在播放 */
    public static final int PLAY_STATUS_PLAYING = 3;
    /** 播放暂停 */
    public static final int PLAY_STATUS_PAUSED = 4;

    /** 播放状态 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayStatus {
    }

    /** -4倍速--慢4倍 */
    public static final int PLAY_SPEED_SLOW4 = -4;
    /** -2倍速--慢2倍 */
    public static final int PLAY_SPEED_SLOW2 = -2;
    /** 常速 */
    public static final int PLAY_SPEED_NORMAL = 0;
    /** 2倍速--快2倍 */
    public static final int PLAY_SPEED_FAST2 = 2;
    /** 4倍速--快4倍 */
    public static final int PLAY_SPEED_FAST4 = 4;

    /** 播放倍速 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaySpeed {
    }

    /** 互联网服务提供商为中国电信 */
    public static final int ISP_TELECOM = 0x00;
    /** 互联网服务提供商为中国联通 */
    public static final int ISP_UNICOM = 0x01;
    /** 互联网服务提供商为中国移动 */
    public static final int ISP_MOBILE = 0x02;
    /** 互联网服务提供商为中国铁通 */
    public static final int ISP_TIETONG = 0x03;
    /** 互联网服务提供商为中国华数*/
    public static final int ISP_WASU = 0x04;
    /** 获取其它类型的ISP类型，如果ISP无法判断为上面所说的几种也返回此ISP类型*/
    public static final int ISP_OTHER = 0x05;

    /** 互联网服务提供商类型 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ISPType {
    }

    /** 0速 */
    public static final int EZ_CLOUD_PLAYBACK_SPEED_NORMAL = 0;
    /** 4倍速--快4倍 */
    public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST4L = 1;
    /** 8倍速--快8倍 */
    public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST8L = 2;
    /** 16倍速--快16倍 */
    public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST16L = 3;
    /** 32倍速--快32倍 */
    public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST32L = 4;

    /** 云回访速度 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EZCloudPlaybackSpeed {
    }

    /** 禁止直连网络。一般在获取不到手机网络状态时使用 */
    public static final int EZ_STREAM_DISABLE_DIRECT_INNER = 0x01;
    /** 禁止外网直连。外网->内网 */
    public static final int EZ_STREAM_DISABLE_DIRECT_OUTER = 0x02;
    /** 禁止P2P连接 */
    public static final int EZ_STREAM_DISABLE_P2P = 0x04;
    /** 禁止内网直连。内网->外网 */
    public static final int EZ_STREAM_DISABLE_DIRECT_REVERSE = 0x08;
    /** 不禁止取流 */
    public static final int EZ_STREAM_DISABLE_NONE = 0x00;

    /** 关闭流相关配置项 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EZStreamInhibit {
    }

    /** 直接使用取流地址 */
    public static final int EZ_PLAYBACK_STREAM_SOURCE_LOCAL = 2;
    /** 使用EzCloud取流 */
    public static final int EZ_PLAYBACK_STREAM_SOURCE_CLOUD = 3;

    /** 直接使用取流地址 */
    public static final int EZ_LIVE_STREAM_SOURCE_MINE = 0;
    /** 默认Squere取流 */
    public static final int EZ_LIVE_STREAM_SOURCE_SQUERE = 1;

    /** 用途：回放/查询情况 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EZPlaybackStreamSource{
    }

    /** 用途：预览情况 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EZLiveViewStreamSource {
    }

    /** 主品质 */
    public static final int STREAM_QUALITY_TYPE_MAIN = 0;
    /** 子品质 */
    public static final int STREAM_QUALITY_TYPE_SUB = 1;
    /** 自适应品质 */
    public static final int STREAM_QUALITY_TYPE_ADAPTION = 2;

    /** 流服务器返回主子请求 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamQualityType {
    }

    /** 走TCP模式取流 */
    public static final int TRANS_MODE_TCP = 0;
    /** 走UDP模式取流 */
    public static final int TRANS_MODE_UDP = 1;
    /** 走组播模式取流 */
    public static final int TRANS_MODE_MULTICAST = 2;
    /** 走RTP over tcp模式取流  */
    public static final int TRANS_MODE_RTP = 3;
    /** 走Rtsp over tcp模式取流 */
    public static final int TRANS_MODE_RTP_RTSP = 4;
    /** 走Http over tdp模式取流  */
    public static final int TRANS_MODE_RTP_HTTP = 5;
    /** 走HRUDP模式取流 */
    public static final int TRANS_MODE_HRUDP = 6;
    /** 走Https over tcp模式取流  */
    public static final int TRANS_MODE_RTP_HTTPS = 7;
    /** 走内网NPQ取流  */
    public static final int TRANS_MODE_NPQ = 8;
    /** 外网卡顿走rtsp，内网走EHOME0.3密文 */
    public static final int TRANS_MODE_AUTO = -1;

    /** 传输模式 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransMode {
    }

    /** 用途：采集类型区分 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelType {
    }

    /** 模拟通道 */
    public static final int CHANNEL_TYPE_ANALOG = 0x0;
    /** 0通道 */
    public static final int CHANNEL_TYPE_ZERO = 0x1;
    /** 数字通道 */
    public static final int CHANNEL_TYPE_DIGIT = 0x2;
}
