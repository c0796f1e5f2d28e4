package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Adapts a card swipe subscription message; the bytes that image loading reads come from
 * requestSnapPicture.
 */
public class CardSwipeRecordMsg extends OSACCardSwipeRecordMsgEntity
        implements ByteSource, AccessSubscriptionMsg {
    private static RequestImageQueue imageQueue = new RequestImageQueue();
    private Bitmap snapPicture = null;

    @Override
    public SUBSCRIPTION_MSG_TYPE getMsgType() {
        return SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD;
    }

    @Override
    public byte[] readBytes(XCError error) {
        return requestSnapPicture(error);
    }

    @Override
    public Resource getResource() {
        return (Resource) super.getLogicalResource();
    }

    /**
     * A successful authentication gives the success title and anything else the failure title.
     */
    @Override
    public String getTitle() {
        int titleId;
        if (super.getAuthResult()) {
            titleId = R.string.os_hcm_CertificationSuccess;
        }else{
            titleId = R.string.os_hcm_CertificationFail;
        }
        return ApplicationHolder.getApplication().getString(titleId);
    }

    /**
     * Builds "name, stay text, resource name". A missing person or visitor uses
     * the unknown label, and a null resource throws NullPointerException.
     */
    @Override
    public String getContent() {
        String personName;
        if (isVisitor()) {
            if (getVisitorInfo() != null) {
                personName = getVisitorInfo().getFullName();
            } else {
                personName =
                        ApplicationHolder.getApplication().getString(R.string.os_hcm_IdentifyUnknowns);
            }
        } else {
            if (getPersonInfo() != null) {
                personName = getPersonInfo().getFullName();
            } else {
                personName =
                        ApplicationHolder.getApplication().getString(R.string.os_hcm_IdentifyUnknowns);
            }
        }

        return personName + " "+ApplicationHolder.getApplication().getString(R.string.os_hcm_Stay)+ " " + getResource().getName();
    }

    /**
     * Formats the occur time by device time type using its timestamp and offset; a null occur time
     * throws NullPointerException.
     */
    @Override
    public String getTime() {
        XCTime XCTime = super.getOccurTime();
        return TimeZoneFormat.formatTimeByType(XCTime.timeStamp, XCTime.timeOffset,
                REQUEST_TIME_TYPE.DEVICE);
    }

    @Override
    public PersonInfo getPersonInfo() {
        return (PersonInfo) super.getPerson();
    }

    @Override
    public VisitorInfo getVisitorInfo() {
        return (VisitorInfo) super.getVisitor();
    }

    @Override
    public boolean isAuthSuccess() {
        return super.getAuthResult();
    }

    @Override
    public int getEventMainType() {
        return super.getEventMainType();
    }

    @Override
    public int getEventType() {
        return super.getEventType();
    }

    @Override
    public String getCardNo() {
        return super.getCardNumber();
    }

    @Override
    public String getCardReaderName() {
        return super.getCardReadName();
    }
}
