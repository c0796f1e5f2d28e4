package com.hikvision.netsdk;

/**
 * Holds 256 preset names, all built up front so none is null.
 */
public class NET_DVR_PRESET_NAME_ARRAY extends NET_DVR_CONFIG {
   public NET_DVR_PRESET_NAME[] struPresetName = new NET_DVR_PRESET_NAME[256];
   public NET_DVR_PRESET_NAME_ARRAY(){
	   for(int iLoop=0;iLoop<256;iLoop++){
		   struPresetName[iLoop] = new NET_DVR_PRESET_NAME();
	   }
   }
}
