/*
 * Stand-in for the person of an alarm (a face match): the server's person by "personId" and the
 * similarity.
 */
package standin;

import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSAlarmPersonInfo.class)
public class ShadowOSAlarmPersonInfo {

    @RealObject
    private OSAlarmPersonInfo real;

    @Implementation
    protected OSBPersonEntity getPerson() {
        return BaseData.person(BaseData.find("persons", BaseData.str(StandInServer.get().record(real), "personId")));
    }

    @Implementation
    protected int getSimilarity() {
        return BaseData.num(StandInServer.get().record(real), "similarity");
    }
}
