package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误类型：0-其他错误, 3-下载失败原因:人脸建模失败
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACAccessUndownliadErrorType {
    /**
     * Only 0 and 3 are defined; other codes have no constant here.
     */
    int OSACAccessUndownloadInfo_DOWNLOAD_FAIL_OTHER = 0x0000;
    /**
     * Value 3 skips 1 and 2, so do not renumber to make it sequential.
     */
    int OSACAccessUndownloadInfo_DOWNLOAD_FAIL_FACE = 0x0003;               //人脸建模失败
}
