package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 获取person资源
 */
public class PersonDetailAction extends BaseInterAction {
    private OnRequestPersonDetailFinishedListener mOnRequestPersonDetailFinishedListener;
    private OSAlarmPersonInfo mPerson;

    public PersonDetailAction(OSAlarmPersonInfo person, OnRequestPersonDetailFinishedListener listener) {
        mPerson = person;
        mOnRequestPersonDetailFinishedListener = listener;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mOnRequestPersonDetailFinishedListener != null) {
            mOnRequestPersonDetailFinishedListener.onRequestPersonDetailFinish(mPerson, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // When the alarm has no person, no request is made and an empty error is returned.
        OSBPersonEntity personInfo = mPerson.getPerson();
        if (null != personInfo) {
            personInfo.requestPersonInfo(error);
        }
        return error;
    }

    public interface OnRequestPersonDetailFinishedListener {
        void onRequestPersonDetailFinish(OSAlarmPersonInfo person,XCError error);
    }
}
