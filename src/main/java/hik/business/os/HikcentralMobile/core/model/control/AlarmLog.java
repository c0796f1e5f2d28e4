package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleDetail;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceMatch;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm log adapter; several interface methods map to differently named entity data, such as id
 * to alarm name.
 */
public class AlarmLog extends IOSAlarmLogEntity implements AlarmEvent {

    /**
     * Held only locally; setRemark fills it and getRemark returns it.
     */
    private String remark = "";
    /**
     * Local flag set by setSelected and read by isSelected; it does not change isRead.
     */
    private boolean selected = false;

    // Occur stamp moved from the local zone offset to the offset reported with the alarm
    @Override
    public long getAlarmTime() {
        long realTime = super.getOccurTime().timeStamp - DateUtils.getTimeZoneOffset(super.getOccurTime().timeStamp) + super.getOccurTime().timeOffset;
        return realTime;
    }

    @Override
    public String getAlarmTitle() {
        // Title uses the alarm's own offset, while the description formats the raw stamp.
        String title = DateUtils.formatTimestamp(super.getOccurTime().timeStamp, super.getOccurTime().timeOffset);
        return title;
    }

    @Override
    public String getAlarmDescription() {
        return DateUtils.formatDateTime(Long.valueOf(super.getOccurTime().timeStamp));
    }

    @Override
    public OSAlarmCategory getAlarmCategory() {
        return super.getAlarmCategory();
    }

    @Override
    public String getRemark() {
        return this.remark;
    }

    @Override
    public String getAlarmId() {
        return super.getAlarmName();
    }

    @Override
    public String getSourceId() {
        return super.getAlarmID();
    }

    @Override
    public int getAlarmLevel() {
        return super.getEventType();
    }

    @Override
    public int getAlarmStatus() {
        return super.getTargetType();
    }

    @Override
    public boolean isRead() {
        return super.isAffirmed();
    }

    @Override
    public void setRemark(String remarkStr) {
        this.remark = remarkStr;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }


    @Override
    public boolean isAffirmed2() {
        return super.isMarked();
    }

    @Override
    public List<Resource> getResources() {
        ArrayList<OSVCameraEntity> cameras = super.getLinkedCameras();
        List<Resource> resources = new ArrayList<>();
        if (!ListUtils2.isEmpty(cameras)) {
            for (OSVCameraEntity item : cameras) {
                resources.add((Resource) item);
            }
        }
        return resources;
    }

    @Override
    public boolean isRecorded() {
        return super.isLinkedCameras();
    }

    @Override
    public ArrayList<FaceSnap> getFaceSnaps() {
        ArrayList<IOSAlarmPictureEntity> faces = super.getLinkedPictures();
        ArrayList<FaceSnap> faceSnaps = new ArrayList<>();
        for (IOSAlarmPictureEntity item : faces) {
            faceSnaps.add((FaceSnap) item);
        }
        return faceSnaps;
    }

    @Override
    public boolean hasPictures() {
        return super.isLinkedPictures();
    }

    @Override
    public FaceMatch getFaceInfo() {
        return (FaceMatch) super.getPersonInfo();
    }

    @Override
    public VehicleDetail getVehicleInfo2() {
        return (VehicleDetail) super.getANPRInfo();
    }

    @Override
    public ClientInfo getClientInfo() {
        return (ClientInfo) super.getUserLoginInfo();
    }

    @Override
    public String getAlarmRelatedMapUrl() {
        return super.getAlarmRelatedMapUrl();
    }

    @Override
    public OSAlarmPriority getAlarmPriority() {
        return super.getAlarmPriority();
    }

    @Override
    public IUIRecordPosition getRecordPosition3(CameraResource camera) {
        return (IUIRecordPosition) super.getRecordPosition((OSVCameraEntity) camera);
    }

    @Override
    public OSAlarmBehaviorVCAInfo getAlarmBehaviorVCAInfo() {
        return super.getAlarmBehaviorVCAInfo();
    }


    @Override
    public boolean affirmAlarm2(OSAlarmPriority priority, OSAlarmCategory category, String remark, int eventType, XCError error) {
        // An empty or null remark is passed as null bytes; otherwise the platform default charset
        // is used to encode it.
        return super.affirmAlarm(priority, category, !TextUtils.isEmpty(remark) ? remark.getBytes() : null, eventType, error);
    }

    @Override
    public ArrayList<Bitmap> getImages() {
        ArrayList<IOSAlarmPictureEntity> pictures = super.getLinkedPictures();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (IOSAlarmPictureEntity item : pictures) {
            Bitmap bitmap = ((FaceSnap) item).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    @Override
    public boolean requestAlarmInfo(XCError error) {
        return super.requestAlarmInfo(error);
    }

    /**
     * Returns the thumbnail of the first picture whose type is not 1, or null if there is none.
     */
    @Override
    public Bitmap getPicture() {
        Bitmap image = null;
        if (super.getLinkedPictures().size() > 0) {
            for (IOSAlarmPictureEntity item : super.getLinkedPictures()) {
                if (item.getType() != 1) {
                    image = ((FaceSnap) item).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL);
                    break;
                }
            }
        }
        return image;
    }

    @Override
    public String getPictureUrl() {
        // Decodes the comment bytes with the platform default charset; null stays null.
        byte[] comment = super.getComment();
        if (comment == null) {
            return null;
        }
        return new String(comment);
    }

    @Override
    public String getAffirmUserName() {
        return super.getAffirmUserName();
    }

    @Override
    public EVENT_SOURCE_TYPE getEventSourceType2() {
        int eventSourceType = super.getEventSourceType();
        switch (eventSourceType) {
            case 0:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_NONESOURCE;
            case 1:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_CAMERA;
            case 3:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT;
            case 4:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_DOOR;
            case 7:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_LPRVEHICLELIST;
            case 10:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_ACSDEVICE;
            case 11:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_CARDREADER;
            case 12:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_SYSTEMSERVICE;
            case 13:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_USER;
            case 14:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_UDE;
            case 19:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_FACEDEV;
            case 27:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_GROUP;
            case 30:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_OPTIMUSTHIRDSYSTEM;
            case 255:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_USERDEFINE;
            default:
                return EVENT_SOURCE_TYPE.EVENT_SOURCE_NONESOURCE;
        }
    }

    @Override
    public String getEventSourceAreaName() {
        return super.getEventSourceAreaName();
    }

    @Override
    public int getPreRecordTime() {
        return super.getPreRecordTime();
    }

    @Override
    public String getSourceName() {
        return super.getSourceName();
    }

    @Override
    public String getTriggerEventName() {
        return super.getTriggerEventName();
    }

    /**
     * ****************************  把数据类直接传给ui层需要的展示 *********************************
     */
    @Override
    public OSAlarmTemperatureInfo getTemperatureInfoItem() {
        return super.getTemperatureInfo();
    }

    @Override
    public OSAlarmQueueInfo getQueueInfoItem() {
        return super.getQueueInfo();
    }

    @Override
    public OSAlarmResourceGroupInfo getResourceGroupItem() {
        return super.getResourceGroupInfo();
    }

}
