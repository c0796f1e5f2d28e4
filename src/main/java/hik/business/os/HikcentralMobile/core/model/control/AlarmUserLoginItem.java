package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserLoginInfo;

/**
 * 用户登录私有数据的Item
 */
public class AlarmUserLoginItem  extends OSAlarmUserLoginInfo implements ClientInfo{

    @Override
    public String getClientIP() {
        return super.getClientIP();
    }


    @Override
    public String getClientType() {
        return super.getClientType();
    }


    @Override
    public String getUserName() {
        return super.getUserName();
    }
}
