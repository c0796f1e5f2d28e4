package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.param.OSACardSwipeRecordResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages card swipe records 64 at a time for one fixed query; each loaded record is kept with the
 * page number it came from.
 */
public class CardSwipeRecordPager {
    /**
     * The resource list and id list are copied into this pager's own lists, so later changes to
     * the caller's lists do not affect queries; persons is kept by reference.
     */
    public CardSwipeRecordPager(XCTime startTime, XCTime endTime, ArrayList<IOSBLogicalResourceEntity> resourceList, int recordType, ArrayList<Integer> resourceIdList, String keyword, int sortType, List<OSBPersonEntity> persons, int queryMode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.resources.clear();
        this.resources.addAll(resourceList);
        this.recordType = recordType;
        this.resourceIds.clear();
        this.resourceIds.addAll(resourceIdList);
        this.keyword = keyword;
        this.sortType = sortType;
        this.persons = persons;
        this.queryMode = queryMode;
    }

    /**
     * Builds the request from the stored filters; the error object is filled by the service and
     * checked afterwards, so callers must pass a fresh or reset one.
     */
    private ArrayList<OSACCardSwipeRecordEntity> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSACCardSwipeRecordEntity> result = new ArrayList<>();

        ArrayList<IOSBLogicalResourceEntity> resources = new ArrayList<>();
        resources.addAll(this.resources);

        // The service takes a primitive int array, so the boxed ids are unboxed here; a null
        // element would throw on unboxing.
        int[] resourceIds = new int[this.resourceIds.size()];
        for (int i = 0; i < this.resourceIds.size(); i++) {
            resourceIds[i] = this.resourceIds.get(i);
        }

        OSACardSwipeRecordResult requestResult = null;
        // queryMode 0 filters by keyword, 1 by person ids; any other value sends no request and
        // yields an empty page.
        if (this.queryMode == 0) {
            requestResult = OSACCardSwipeRecordService.requestCardSwipeRecordList(this.startTime, this.endTime, resources, resourceIds, this.recordType, this.keyword, page, pageSize, this.sortType, error);
        } else if (this.queryMode == 1) {
            ArrayList<String> personIds = new ArrayList<>();
            for (OSBPersonEntity person : this.persons) {
                personIds.add(person.getID());
            }
            requestResult = OSACCardSwipeRecordService.requestCardSwipeRecordList(this.startTime, this.endTime, resources, resourceIds, this.recordType, personIds, page, pageSize, this.sortType, error);
        }


        // hasMore is only updated on success, so a failed request leaves the previous value in
        // place.
        if (requestResult != null && error.getErrorCode() == 0) {
            result.addAll(requestResult.getCardSwipeRecordList());
            // Compares with the literal 64 rather than pageSize, so it matches only while callers
            // request 64 per page.
            this.hasMore = (result.size() == 64 ? true : false);
        }

        return result;
    }

    /**
     * Replaces all loaded records only when the request succeeds; on failure the old list and
     * nextPage are kept.
     */
    public ArrayList<OSACCardSwipeRecordEntity> loadFirstPage(XCError error) {
        ArrayList<OSACCardSwipeRecordEntity> doors = requestPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            loadedRecords.clear();
            for (OSACCardSwipeRecordEntity door : doors) {
                loadedRecords.add(Pair.create(door, 1));
            }
            nextPage = 2;
        }

        return doors;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSACCardSwipeRecordEntity> getLoadedRecords() {
        ArrayList<OSACCardSwipeRecordEntity> results = new ArrayList<>();
        for (Pair<OSACCardSwipeRecordEntity, Integer> result : loadedRecords) {
            results.add(result.first);
        }

        return results;
    }

    /**
     * Records are appended even if the error was set, while the caller then receives an empty
     * list; nextPage advances only when rows came back, so an empty page is retried next time.
     */
    public ArrayList<OSACCardSwipeRecordEntity> loadNextPage(XCError error) {
        ArrayList<OSACCardSwipeRecordEntity> doors = requestPage(nextPage, 64, error);
        for (OSACCardSwipeRecordEntity door : doors) {
            loadedRecords.add(Pair.create(door, nextPage));
        }
        nextPage = (doors.size() > 0 ? nextPage + 1 : nextPage);

        if (error.getErrorCode() == 0) {
            return doors;
        }

        return new ArrayList<>();
    }

    public ArrayList<OSACCardSwipeRecordEntity> loadPreviousPage(XCError error) {
        return null;
    }

    private boolean hasMore = false;
    private int pageSize = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    private List<Pair<OSACCardSwipeRecordEntity, Integer>> loadedRecords = new ArrayList<>();

    private XCTime startTime;
    private XCTime endTime;
    private ArrayList<IOSBLogicalResourceEntity> resources = new ArrayList<>();
    private int recordType;
    private ArrayList<Integer> resourceIds = new ArrayList<>();
    private String keyword;
    private int sortType;
    private List<OSBPersonEntity> persons;
    private int queryMode;
}
