package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.hcmbasebusiness.param.OSBPersonListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonPager {

    /**
     * Only successful loads update this, so a failed request leaves the last value in place.
     */
    private boolean hasMore;
    private String queryKey;
    /**
     * The next page loadPrevious fetches; at 0 no earlier page is requested.
     */
    private int headPage = 0;
    private int tailPage = 0;
    private boolean needsHeadLoad = false;
    private boolean needsBackfill = false;
    /**
     * Stored here, but the loads below pass their own sizes.
     */
    private int pageSize;

    // Each loaded entity paired with the page it was loaded from
    private List<Pair<OSBPersonEntity, Integer>> loadedEntries = new ArrayList<>();

    public PersonPager(String queryKey, int pageSize) {
        hasMore = false;
        this.queryKey = queryKey;
        this.pageSize = pageSize;
    }

    /**
     * Empty result on failure or a null response, and hasMore keeps its earlier value.
     */
    private ArrayList<OSBPersonEntity> loadPage(int page, int pageSize, XCError error) {
        ArrayList<OSBPersonEntity> newData = new ArrayList<>();
        OSBPersonListResult result = OSBPersonService.requestPersonListByName(page,
                pageSize, queryKey, error);
        if (result != null && error.getErrorCode() == 0) {
            newData.addAll(result.getPersonList());
            // Full page means more may follow, e.g. 64 of 64.
            hasMore = newData.size() == pageSize;
        }
        return newData;
    }

    /**
     * Reference identity only; a re-fetched copy of a person is not found.
     */
    private boolean containsEntity(OSBPersonEntity person) {
        if (person == null) {
            return false;
        }
        for (int i = 0; i < loadedEntries.size(); i++) {
            if (loadedEntries.get(i).first == person) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache is reset only when the error is empty; otherwise entries and cursors stay as they
     * were.
     */
    public ArrayList<OSBPersonEntity> refresh(XCError error) {
        final int pageSize = 64;
        ArrayList<OSBPersonEntity> newData = this.loadPage(1, pageSize, error);

        if (KnownErrors.isEmptyError(error)) {
            loadedEntries.clear();
            for (OSBPersonEntity entity : newData) {
                loadedEntries.add(Pair.create(entity, 1));
            }
            headPage = 0;
            // Page 1 is cached, so tailPage points to page 2.
            tailPage = 2;
        }

        return newData;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSBPersonEntity> getEntities() {
        ArrayList<OSBPersonEntity> entities = new ArrayList<>();
        for (Pair<OSBPersonEntity, Integer> item : loadedEntries) {
            entities.add(item.first);
        }
        return entities;
    }

    /**
     * Returns only the newly loaded tail page, or an empty list on error.
     */
    public ArrayList<OSBPersonEntity> loadNext(XCError error) {
        if (needsBackfill) {
            needsBackfill = false;
            final int pageSize = 64;
            //页面未刷新，loadedEntries里仍旧保持tailPage-1页的缓存，应加载最新一页的数据
            ArrayList<OSBPersonEntity> newData = this.loadPage(tailPage - 1, pageSize, error);
            // Appended in reverse order, stopping at the first person already held.
            Collections.reverse(newData);
            int recursion = 0;
            int position = loadedEntries.size() - recursion;
            for (int i = 0; i < newData.size(); i++) {
                if (containsEntity(newData.get(i))) {
                    break;
                }
                loadedEntries.add(position + i, Pair.create(newData.get(i), tailPage - 1));
            }
        }

        ArrayList<OSBPersonEntity> newData = this.loadPage(tailPage,
                64, error);

        // If we got a new page, advance the tail marker. If not, keep the cursor.
        for (OSBPersonEntity entity : newData) {
            loadedEntries.add(Pair.create(entity, tailPage));
        }
        // An empty page keeps the cursor so the same page is retried.
        tailPage = newData.size() > 0 ? tailPage + 1 : tailPage;
        if (KnownErrors.isEmptyError(error)) {
            return newData;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Inserts earlier pages at the front; nothing is requested once headPage is 0.
     */
    public ArrayList<OSBPersonEntity> loadPrevious(XCError error) {
        ArrayList<OSBPersonEntity> newData = new ArrayList<>();
        if (needsHeadLoad) {
            needsHeadLoad = false;
            final int pageSize = 64;
            newData = this.loadPage(headPage + 1, pageSize, error);
            int position = 0;
            for (int i = 0; i < newData.size(); i++) {
                if (containsEntity(newData.get(i))) {
                    break;
                }
                loadedEntries.add(position + i, Pair.create(newData.get(i), headPage + 1));
            }
        }

        if (headPage >= 1) {
            newData = loadPage(headPage, 64, error);
            int position = 0;
            for (OSBPersonEntity person : newData) {
                // Incrementing position keeps the page's order at the head of the list.
                loadedEntries.add(position, Pair.create(person, headPage));
                ++position;
            }

            // If we got a new page, decrease the head marker. If not, keep the cursor.
            headPage = newData.size() > 0 ? headPage - 1 : headPage;
        }

        if (KnownErrors.isEmptyError(error)) {
            return newData;
        } else {
            return new ArrayList<>();
        }
    }
}
