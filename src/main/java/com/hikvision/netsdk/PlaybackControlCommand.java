package com.hikvision.netsdk;

public class PlaybackControlCommand 
{
	/**
	 * Values 2, 7 and 8 are not defined; 32 and 33 stand apart from the basic playback codes.
	 */
	public static final int NET_DVR_PLAYSTART         			= 1;//开始回放.
    public static final int NET_DVR_PLAYPAUSE         			= 3;//暂停回放.
    public static final int NET_DVR_PLAYRESTART       			= 4;//恢复回放.
    public static final int NET_DVR_PLAYFAST          			= 5;//加快播放.
    public static final int NET_DVR_PLAYSLOW          			= 6;//减慢播放.
    public static final int NET_DVR_PLAYSTARTAUDIO    			= 9;//打开声音.
    public static final int NET_DVR_PLAYSTOPAUDIO     			= 10;//关闭声音.
    public static final int NET_DVR_PLAYAUDIOVOLUME   			= 11;//调节音量.
    public static final int NET_DVR_SET_TRANS_TYPE                   = 32;//设置转码参数
    public static final int NET_DVR_PLAY_CONVERT                     = 33;//转发的回放数据开始转封装为mp4传出
}
