package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.FaceMatch;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;

/**
 * 人脸比对元数据的Item
 */
public class AlarmPersonItem extends OSAlarmPersonInfo implements FaceMatch {

    @Override
    public PersonInfo getPerson2() {
        return (PersonInfo) super.getPerson();
    }

    @Override
    public int getSimilarity() {
        return super.getSimilarity();
    }
}
