package hik.business.os.alarmlog.alarm.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.business.notify.PersonImageSubject;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceMatch;
import hik.business.os.HikcentralMobile.core.model.interfaces.NameValuePair;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.alarmlog.alarm.view.AlarmPersonViewModule;
import hik.business.os.alarmlog.alarm.view.interfaces.IAlarmPersonControl;
import hik.business.os.alarmlog.common.business.actions.PersonDetailAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the alarm person view; it registers with PersonImageSubject on construction, so
 * onDestroy must be called to unregister it.
 */
public class AlarmPersonControl implements IAlarmPersonControl, PersonDetailAction.OnRequestPersonDetailFinishedListener,
        Observer {
    private AlarmPersonViewModule mModule;
    private Handler mHandler = new Handler();

    public AlarmPersonControl(AlarmPersonViewModule alarmPersonViewModule) {
        mModule = alarmPersonViewModule;
        PersonImageSubject.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        PersonImageSubject.getInstance().deleteObserver(this);
    }

    @Override
    public void onRequestPersonDetailFinish(OSAlarmPersonInfo personInfo, XCError errorInfo) {
        // The view refreshes before errorInfo is checked; personInfo is dereferenced without a
        // null check, so the action must always deliver a non-null value.
        mModule.updatePersonInfo();
        OSBPersonEntity osbPersonEntity = personInfo.getPerson();
        if (osbPersonEntity != null) {
            List<OSBCustomFieldEntity> fields = osbPersonEntity.getCustomFields();
            // The custom info section is only made visible when fields exist; it is never hidden
            // here when the list is empty.
            if (fields != null && fields.size() > 0) {
                mModule.setCustomInfoLayoutVisible(true);
                List<NameValuePair> customInfo = new ArrayList<>();
                for (OSBCustomFieldEntity field : fields) {
                    // Each custom field is cast to NameValuePair, so any field type that does not
                    // implement it throws ClassCastException.
                    customInfo.add((NameValuePair) field);
                }
                mModule.setCustomInfo(customInfo);
            }
        }
    }

    @Override
    public void requestPersonDetail(FaceMatch personInfo) {
        // The FaceMatch passed in must actually be an OSAlarmPersonInfo, or this cast throws.
        PersonDetailAction action = new PersonDetailAction((OSAlarmPersonInfo) personInfo, this);
        InterActionTask<PersonDetailAction> task = new InterActionTask<>(action);
        task.execute();
    }

    @Override
    public void requestPersonImage(PersonInfo alarmPersonItem) {
        // The bitmap arrives later through update() from PersonImageSubject.
        alarmPersonItem.getPhoto();
    }

    @Override
    public void update(Observable observable, Object object) {
        // 更新缩略图
        if (observable instanceof PersonImageSubject) {
            Map<String, Object> resultMap = (Map<String, Object>) object;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final PersonInfo personInfo = (PersonInfo) resultMap.get("image_load_person");

            // Posted to the Handler created with this object, so the view is touched on that
            // thread even when the callback arrives from a loader thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mModule.setBitmap(bitmap, personInfo);
                }
            });
        }
    }
}
