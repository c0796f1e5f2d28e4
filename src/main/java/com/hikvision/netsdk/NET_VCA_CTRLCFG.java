package com.hikvision.netsdk;

public class NET_VCA_CTRLCFG extends NET_DVR_CONFIG {

    /**
     * Sixteen entries, each created in the constructor.
     */
    public NET_VCA_CTRLINFO[] struCtrlInfo;					//键盘键值信息

    public NET_VCA_CTRLCFG()
    {
        super();
        struCtrlInfo = new NET_VCA_CTRLINFO[16];
        for (int i = 0; i < 16; i++) {
            struCtrlInfo[i] = new NET_VCA_CTRLINFO();
        }
    }

}
