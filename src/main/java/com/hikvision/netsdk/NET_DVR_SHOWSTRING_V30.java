package com.hikvision.netsdk;

/**
 * Eight string slots, all built in the constructor.
 */
public class NET_DVR_SHOWSTRING_V30 extends NET_DVR_CONFIG {
	public NET_DVR_SHOWSTRINGINFO[] struStringInfo = new NET_DVR_SHOWSTRINGINFO[8];

	public NET_DVR_SHOWSTRING_V30(){
		super();
		for(int i = 0; i<8; i++){
			struStringInfo[i] = new NET_DVR_SHOWSTRINGINFO();
		}
	}
}
