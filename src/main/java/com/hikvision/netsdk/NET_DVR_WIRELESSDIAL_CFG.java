package com.hikvision.netsdk;

public class NET_DVR_WIRELESSDIAL_CFG extends NET_DVR_CONFIG
{
    /**
     * Dial settings apply only when this byte is 1.
     */
    public byte byEnabled;			//enable: 0-disable, 1-enable 
    public byte byDialMode;			//dial mode: 0-auto dial, 1-timing dial
    public byte byVerifProtocol;	//auth protocol type: 0-CHAP(challenge handshake auth protocol), 1-PAP(password auth protocol), 2-NO_AUTH(default)
    public byte byNetworkMode;		//network mode: 0-AUTO, 1-3G only, 2-2G only
    /**
     * Idle time is read only when byDialMode is 1 (timing dial); auto dial ignores it.
     */
    public int dwOffineTime;		//idle time,this field is effective only when timing dial is configured
    /**
     * Each text field is a fixed 32-byte buffer, so longer input has to be cut to fit.
     */
    public byte byDialNum[] = new byte[32];	//dial number
    public byte byUserName[] = new byte[32];//user name
    public byte byPassword[] = new byte[32];//password
    public byte byAPNName[] = new byte[32];	//APN name
    public byte byUIMCardNum[] = new byte[32];	//UIM card number 	
    public byte byRes1;                     //resverd
    /**
     * Declared as int although the name suggests a 16-bit field; keep the int type, because
     * changing it changes how the value is read.
     */
    public int  wMTU;						//mtu parameter 
    public byte byRes2;						//resverd
    public byte byRes3[] = new byte[64];    //resverd
}
