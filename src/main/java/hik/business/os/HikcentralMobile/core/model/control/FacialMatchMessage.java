package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * Face-match subscription message; image bytes are fetched on demand through ByteSource.
 */
public class FacialMatchMessage extends OSVFacialMatchMsgEntity implements FaceSubscriptionMsg, ByteSource {
    /**
     * One request queue shared by every instance of this class.
     */
    private static RequestImageQueue imageQueue = new RequestImageQueue();
    private Bitmap bitmap = null;

    @Override
    public SUBSCRIPTION_MSG_TYPE getMsgType() {
        return SUBSCRIPTION_MSG_TYPE.FACIALMATCH;
    }

    @Override
    public byte[] readBytes(XCError error) {
        return this.requestSnapPicture(error);
    }

    @Override
    public Resource getResource() {
        return (Resource)super.getLogicalResource();
    }

    @Override
    public String getTitle() {
        return this.getPerson() == null ? ApplicationHolder.getApplication().getString(R.string.os_hcm_UnMismatchPersonnel) : ApplicationHolder.getApplication().getString(R.string.os_hcm_MismatchPersonnel);
    }

    @Override
    public String getContent() {
        return this.getPerson() != null && !ListUtils2.isEmptyText(this.getPerson().getFullName()) ? super.getLogicalResource().getName() + " " + ApplicationHolder.getApplication().getString(R.string.os_hcm_Recognizes) + " " + this.getPerson().getFullName() : super.getLogicalResource().getName() + " " + ApplicationHolder.getApplication().getString(R.string.os_hcm_IdentifyUnknowns);
    }

    @Override
    public String getTime() {
        XCTime occurTime = super.getOccurTime();
        return TimeZoneFormat.formatRequestTime(occurTime.timeStamp, occurTime.timeOffset, REQUEST_TIME_TYPE.DEVICE.getValue());
    }

    @Override
    public XCRect getRect() {
        return super.getSnapPictureROI();
    }

    @Override
    public String getSimilarityText() {
        return super.getSimilarity() + "%";
    }

    @Override
    public PersonInfo getPerson() {
        return (PersonInfo)super.getMatchPerson();
    }
}
