package com.hikvision.netsdk;

public class NET_DVR_UPNP_NAT_STATE {
    public NET_DVR_UPNP_PORT_STATE[] strUpnpPort = new NET_DVR_UPNP_PORT_STATE[12];
    /**
     * Twelve port slots are built up front so none is null.
     */
    public NET_DVR_UPNP_NAT_STATE(){
    	for(int i=0;i<12;i++){
    		strUpnpPort[i] =  new NET_DVR_UPNP_PORT_STATE();
    	}
    }
}
