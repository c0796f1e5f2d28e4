package com.hikvision.netsdk;

public class NET_DVR_SCREEM_FILE_DOWNLOAD_PARAM extends NET_DVR_CONFIG {
    /**
     * Only indexes made by the first or second upload are valid here.
     */
    public int dwFileIndex;     /*要下载的文件的Index，只能设置为经 NET_DVR_UploadFile_V40 上传到设备后的第一次或第二次上传生成的索引 */
    /**
     * Pages count from 1; ignored when the file itself is downloaded as PPT.
     */
    public int dwPPTPageNo;     /*PPT文件要下载的页数，若dwFileIndex为PPT文件，则该字段代表要下载第几页的JPEG 图片，范围[1~N]，下载文件为PPT文件则忽略该字段。*/
    public byte[] byRes2 = new byte[64];
}
