package com.hikvision.netsdk;

// callback when preview or recording
public interface RealDataCallBack {
	//preview real-time recording video data
	void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
