package com.hikvision.netsdk;

public class NET_DVR_SCREEN_FILE_COND extends NET_DVR_CONFIG {
    /**
     * Only 1 for PPT and 2 for image are listed.
     */
    public byte byFileType;     //文件类型 1-PPT文件 2-图片文件
    public byte[] byRes = new byte[127];
}
