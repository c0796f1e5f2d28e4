package com.hikvision.netsdk;

public interface RemoteConfigCallback 
{
	/**
	 * The result can arrive either as a typed lpBuffer or as raw bytes in byBuffer, depending on
	 * dwType.
	 */
	void fRemoteConfigCallback(int dwType, NET_DVR_CONFIG  lpBuffer, byte[] byBuffer);
}
