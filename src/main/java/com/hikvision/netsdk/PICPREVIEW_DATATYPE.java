package com.hikvision.netsdk;

public class PICPREVIEW_DATATYPE 
{
		/**
		 * These are static but not final, so any code can change them; treat them as constants
		 * anyway.
		 */
		public static int NET_DVR_DATA_BMP              = 0;  //bmp格式数据.
        public static int NET_DVR_START_CALLBACK        = 1;  //开始回调数据.
        public static int NET_DVR_STREAM_SYSHEAD        = 2;  //开始图像采集.
        public static int NET_DVR_STREAM_DATA           = 3;  //开始请求数据.
}
