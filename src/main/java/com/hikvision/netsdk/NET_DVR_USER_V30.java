package com.hikvision.netsdk;

public class NET_DVR_USER_V30  extends NET_DVR_CONFIG {
	public NET_DVR_USER_INFO_V30[] struUser = new NET_DVR_USER_INFO_V30[32];

	/**
	 * Thirty-two user slots, all built in the constructor.
	 */
	public NET_DVR_USER_V30() {
		for (int i = 0; i < 32; i++) {
			struUser[i] = new NET_DVR_USER_INFO_V30();
		}
	}
}
