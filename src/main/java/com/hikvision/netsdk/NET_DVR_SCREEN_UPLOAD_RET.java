package com.hikvision.netsdk;

/**
 * The returned index can later be used as a download file index.
 */
public class NET_DVR_SCREEN_UPLOAD_RET extends NET_DVR_CONFIG {
    public int dwFileIndex;          //上传成功的文件别名
}
