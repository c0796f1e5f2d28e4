/*
 * Stand-in for the card swipe records of the server: the swipes at the chosen doors or elevators in
 * the time range whose authentication type is one of those asked and whose result is the one asked
 * (0 any, 1 granted, 2 denied), of the persons given or whose name holds the keyword; newest first,
 * paged from page 1. The app passes the authentication types, the result and its time type where
 * the face names the preview types, the event source and the order.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.param.OSACardSwipeRecordResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSACCardSwipeRecordService.class)
public class ShadowOSACCardSwipeRecordService {

    private static OSACardSwipeRecordResult search(XCTime startTime, XCTime endTime, ArrayList<IOSBLogicalResourceEntity> resources,
            int[] authTypes, int result, Predicate<JsonObject> person, int pageNo, int pageSize, XCError error) {
        List<String> places = new ArrayList<>();
        for (IOSBLogicalResourceEntity resource : resources) {
            places.add(InvestigationData.id(resource));
        }
        List<JsonObject> swipes = new ArrayList<>();
        for (JsonObject swipe : InvestigationData.list("cardSwipes")) {
            boolean typeAsked = false;
            for (int type : authTypes) {
                typeAsked |= type == BaseData.num(swipe, "event");
            }
            if (places.contains(BaseData.str(swipe, "door")) && typeAsked
                    && (result == 0 || result == BaseData.num(swipe, "result"))
                    && InvestigationData.within(InvestigationData.time(swipe, "time"), startTime, endTime)
                    && person.test(BaseData.find("persons", BaseData.str(swipe, "person")))) {
                swipes.add(swipe);
            }
        }
        swipes.sort((a, b) -> Long.compare(InvestigationData.time(b, "time"), InvestigationData.time(a, "time")));
        ArrayList<OSACCardSwipeRecordEntity> page = new ArrayList<>();
        for (JsonObject swipe : BaseData.page(swipes, pageNo, pageSize)) {
            page.add(StandInServer.get().entity("cardSwipe:" + BaseData.str(swipe, "id"), swipe,
                    () -> InvestigationData.create(ShadowHCMAccessControlBusinessSDK.bridge, "createOSACCardSwipeRecordEntity")));
        }
        BaseData.ok(error);
        return new OSACardSwipeRecordResult(page, swipes.size());
    }

    @Implementation
    protected static OSACardSwipeRecordResult requestCardSwipeRecordList(XCTime startTime, XCTime endTime,
            ArrayList<IOSBLogicalResourceEntity> resources, int[] authTypes, int result, ArrayList<String> personIDs,
            int pageNo, int pageSize, int timeType, XCError error) {
        return search(startTime, endTime, resources, authTypes, result,
                person -> person != null && personIDs.contains(BaseData.str(person, "id")), pageNo, pageSize, error);
    }

    @Implementation
    protected static OSACardSwipeRecordResult requestCardSwipeRecordList(XCTime startTime, XCTime endTime,
            ArrayList<IOSBLogicalResourceEntity> resources, int[] authTypes, int result, String keyword,
            int pageNo, int pageSize, int timeType, XCError error) {
        return search(startTime, endTime, resources, authTypes, result, person -> person != null
                && BaseData.contains(BaseData.str(person, "givenName") + " " + BaseData.str(person, "familyName"), keyword),
                pageNo, pageSize, error);
    }
}
