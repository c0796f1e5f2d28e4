package hik.common.os.acsbusiness.domain;

/**
 * 下载状态信息
 */
public class OSACAccessDownloadStatusEntity {
    /**
     * 返回下载进度（取值范围0~100）
     *
     * @return 下载进度
     */
    public native int getAccessDownloadProgress();

    /**
     * 返回下载状态<br/>
     * <ul>
     * <li>OSACAccessConstants.DOWNLOADING 下载中</li>
     * <li>OSACAccessConstants.COMPLETE 下载完成</li>
     * </ul>
     *
     * @return 下载状态
     */
    public native int getAccessDownloadStatus();

    /**
     * 查询有未下载数>0返回1 否则 返回0
     *
     * @return 是否有未下载数据
     */
    public native int hasUndownloadData();
}
