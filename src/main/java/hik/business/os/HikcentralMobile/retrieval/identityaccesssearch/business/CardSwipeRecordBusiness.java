/*
 * Runs paged queries of card swipe records and exposes the records loaded so far. queryRecords
 * builds a new pager only for a first-page request, capturing every filter argument at that
 * moment, and then asks that pager to load the first, previous or next page. Later previous or
 * next requests reuse the same pager and ignore the filters passed with them. getRecords and
 * hasMore read from that same pager, so they always reflect the most recent first-page query and
 * the pages loaded after it.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.cache.CardSwipeRecordPager;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁记录业务层
 *
 */
public class CardSwipeRecordBusiness {
    private final String tag = "CardSwipeRecordListBusiness";

    /**
     * Pager built by the latest first-page query; null until then, which getRecords and hasMore
     * treat as having no data.
     */
    private CardSwipeRecordPager model;

    private static CardSwipeRecordBusiness instance = null;

    public CardSwipeRecordBusiness() {
    }

    /**
     * Lazily creates one shared instance; the second null check inside the class lock lets a
     * caller that waited for the lock reuse the instance another caller just built.
     */
    public static CardSwipeRecordBusiness getInstance() {
        if (null == instance) {
            synchronized (CardSwipeRecordBusiness.class) {
                if (null == instance) {
                    instance = new CardSwipeRecordBusiness();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new XCError that is handed to the pager's load call, so callers inspect it for the
     * outcome rather than catching an exception.
     */
    public XCError queryRecords(PAGE_SERIAL serial,
                                XCTime startTime, XCTime endTime,
                                ArrayList<IOSBLogicalResourceEntity> logicalResourceList,
                                ArrayList<Integer> resourceList,
                                int swipeRecordType,
                                String personCondition,
                                List<OSBPersonEntity> personKeyList, int swipeType, TIME_FILTER_INTERVAL timeFilterInterval) {
        XCError error = new XCError();
        if (serial == PAGE_SERIAL.PAGE_FIRST) {
            // For a CUSTOM time interval the pager gets the time zone setting from AppPreferences;
            // for any other interval it gets REQUEST_TIME_TYPE.CLIENT's value.
            model = new CardSwipeRecordPager(startTime, endTime,
                    logicalResourceList, swipeRecordType, resourceList,
                    personCondition,
                    timeFilterInterval == TIME_FILTER_INTERVAL.CUSTOM ? AppPreferences.getInstance().getTimeZones() :
                            REQUEST_TIME_TYPE.CLIENT.getValue(), personKeyList, swipeType);
        }

        // PAGE_PREVIOUS and PAGE_NEXT need a pager built by an earlier PAGE_FIRST call.
        switch (serial) {
            case PAGE_FIRST:
                model.loadFirstPage(error);
                break;
            case PAGE_PREVIOUS:
                model.loadPreviousPage(error);
                break;
            case PAGE_NEXT:
                model.loadNextPage(error);
                break;
            // Any other serial value loads nothing and returns the untouched error.
            default:
                break;
        }
        return error;
    }

    public ArrayList<OSACCardSwipeRecordEntity> getRecords() {
        // Before any first-page query this returns a new empty list; after one, it returns
        // whatever the pager has loaded.
        if (null == model) {
            return new ArrayList<>();
        }
        return model.getLoadedRecords();
    }

    public boolean hasMore() {
        // Reports no more pages until a first-page query has built the pager.
        if (null == model) {
            return false;
        }
        return model.getHasMore();
    }


}
