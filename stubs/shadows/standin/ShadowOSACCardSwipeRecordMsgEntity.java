/*
 * Stand-in for the message the server pushes when a card is swiped at a door (a "cardSwipes"
 * record, see {@link ShadowOSBMessageSubscriptionService#raise}): when, where, whose card, its
 * authentication result (record "result" 1: authenticated, main type 2; else refused, main type 3)
 * and the snapshot the door's camera took.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACCardSwipeRecordMsgEntity.class)
public class ShadowOSACCardSwipeRecordMsgEntity {

    @RealObject
    private OSACCardSwipeRecordMsgEntity real;

    private JsonObject event() {
        return ShadowOSBMessageSubscriptionService.event(real);
    }

    @Implementation
    protected int getType() {
        return OSBMessageSubscriptionType.CARDSWIPERECORD;
    }

    @Implementation
    protected XCTime getOccurTime() {
        return InvestigationData.xcTime(InvestigationData.time(event(), "time"));
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return ShadowOSBMessageSubscriptionService.resource(real);
    }

    @Implementation
    protected byte[] requestSnapPicture(XCError error) {
        return ShadowOSACCardSwipeRecordEntity.snapshot(event(), error);
    }

    @Implementation
    protected int getEventType() {
        return BaseData.num(event(), "event");
    }

    @Implementation
    protected boolean getAuthResult() {
        return BaseData.num(event(), "result") == 1;
    }

    @Implementation
    protected int getEventMainType() {
        return getAuthResult() ? 2 : 3;
    }

    @Implementation
    protected String getCardReadName() {
        return BaseData.str(event(), "reader");
    }

    /** The card of a person carries the person's code. */
    @Implementation
    protected String getCardNumber() {
        JsonObject person = BaseData.find("persons", BaseData.str(event(), "person"));
        return person == null ? null : BaseData.str(person, "code");
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        return InvestigationData.person(event(), "person");
    }

    @Implementation
    protected OSACVisitorEntity getVisitor() {
        return null;
    }

    @Implementation
    protected boolean isVisitor() {
        return false;
    }
}
