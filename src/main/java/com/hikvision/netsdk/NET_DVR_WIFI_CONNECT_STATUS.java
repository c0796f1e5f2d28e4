package com.hikvision.netsdk;

public class NET_DVR_WIFI_CONNECT_STATUS extends NET_DVR_CONFIG{

	/**
	 * Holds the current connection state as one byte.
	 */
	public byte byCurStatus;		//connect status
	/**
	 * Read this error code only together with the status byte; a value of 0 can be ignored.
	 */
	public int dwErrorCode;			//0(use for error compatible), can be ignored,return value is  WIFI error code: 0-uncatched error (will be replaced with corresponding wifi error code later), 1-incorrect network data, 2-wifi card error, 3-wifi card driver error, 4-connect array is full, 5-unconnected,6-occupied, 7-scan timeout, 8-network connect timeout, 9-password error, 10-no AP, 11-exist, 12-unknown error
}
