package com.hikvision.netsdk;

public class NET_DVR_SCREEN_CTRL_CMD extends NET_DVR_CONFIG {
    /**
     * 0 gets config, 1 sets config, 2 selects the old command path.
     */
    public byte byCmdType;     /*命令类型 0－获取配置（新命令）、1－设置配置（新命令） 2－旧命令 1 *2 */
    public byte[] byRes = new byte[3];
    public NET_DVR_SCREEN_CTRL_PARAM struScreenCtrlParam = new NET_DVR_SCREEN_CTRL_PARAM();  //control param 
}
