package hik.common.os.alarmlog.entity;

import hik.common.os.alarmlog.param.OSALUrlInfo;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 报警日志文件实体类
 */

public class OSALAlarmLogFileEntity {
    //获取文件个数
    public native int getFileCount();
    //获取文件类型
    public native int getFileType();
    //获取文件信息
    public native ArrayList<OSALUrlInfo> getUrlInfos();
    //下载报警文件, 返回文件数据
    public native byte[] downloadFile(OSALUrlInfo downloadInfo, XCError error);
}
