package hik.common.os.alarmlog.datatype;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * 报警人员类信息类
 */

public class OSAlarmPersonInfo {
    //获取人员信息
    public native OSBPersonEntity getPerson();
    //获取相似度
    public native int getSimilarity();
}
