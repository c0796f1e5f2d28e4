package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：权限能力
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVCameraPermissionType {
    //实况权限
    int LOGICALRESOURCE_PERMISSION_LIVEVIEW = 0;
    //回放权限
    int LOGICALRESOURCE_PERMISSION_PLAYBACK = 1;
    //录像检索权限
    int LOGICALRESOURCE_PERMISSION_VIDEOSEARCH = 2;
    //手动录像权限
    int LOGICALRESOURCE_PERMISSION_RECORD = 3;
    //语音对讲权限
    int LOGICALRESOURCE_PERMISSION_AUDIOTALK = 4;
    //添加录像标签权限
    int LOGICALRESOURCE_PERMISSION_TAG_ADD = 5;
    //编辑录像标签权限
    int LOGICALRESOURCE_PERMISSION_TAG_EDIT = 6;
    //删除录像标签权限
    int LOGICALRESOURCE_PERMISSION_TAG_DELETE = 7;
    //查看录像标签权限
    int LOGICALRESOURCE_PERMISSION_TAG_VIEW = 8;
    //云台控制权限
    int LOGICALRESOURCE_PERMISSION_PTZCONTROL = 9;
    //语音播报权限
    int LOGICALRESOURCE_PERMISSION_VOICECONTROL = 10;
    //操作日志检索权限
    int LOGICALRESOURCE_PERMISSION_LOGSEARCH = 11;
    //操作日志权限
    int LOGICALRESOURCE_PERMISSION_OPERATION = 12;

}
