package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyService;
import hik.common.os.hcmthirdpartybusiness.param.OSTThirdPartyListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThirdPartyPager {
    /**
     * Only successful loads change this.
     */
    private boolean hasMore;
    private String queryKey;
    /**
     * Next page fetched by loadPrevious; 0 stops it.
     */
    private int headPage = 0;
    private int tailPage = 0;
    private boolean needsHeadLoad = false;
    private boolean needsBackfill = false;

    // Each loaded entity paired with the page it was loaded from
    private List<Pair<OSTThirdPartyEntity, Integer>> loadedEntries = new ArrayList<>();

    public ThirdPartyPager(String queryKey) {
        hasMore = false;
        this.queryKey = queryKey;
    }

    /**
     * Empty on failure or a null result, and hasMore keeps its prior value in that case.
     */
    private ArrayList<OSTThirdPartyEntity> loadPage(int page, int pageSize, XCError error) {
        ArrayList<OSTThirdPartyEntity> newData = new ArrayList<>();
        OSTThirdPartyListResult result = OSTThirdPartyService.requestSearchThirdPartyList(page,
                pageSize, queryKey, error);
        if (result != null && error.getErrorCode() == 0) {
            newData.addAll(result.mThirdPartyList);
            // Set when a full page arrives, e.g. 64 of 64.
            hasMore = newData.size() == pageSize;
        }
        return newData;
    }

    /**
     * Reference identity; equal copies from a new request do not match.
     */
    private boolean containsEntity(OSTThirdPartyEntity site) {
        if (site == null) {
            return false;
        }
        for (int i = 0; i < loadedEntries.size(); i++) {
            if (loadedEntries.get(i).first == site) {
                return true;
            }
        }
        return false;
    }

    /**
     * Page 1 replaces the cache only on success; tailPage then points to page 2.
     */
    public ArrayList<OSTThirdPartyEntity> refresh(XCError error) {
        final int pageSize = 64;
        ArrayList<OSTThirdPartyEntity> newData = this.loadPage(1, pageSize, error);

        if (error.getErrorCode() == 0) {
            loadedEntries.clear();
            for (OSTThirdPartyEntity entity : newData) {
                loadedEntries.add(Pair.create(entity, 1));
            }
            headPage = 0;
            tailPage = 2;
        }

        return newData;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSTThirdPartyEntity> getEntities() {
        ArrayList<OSTThirdPartyEntity> entities = new ArrayList<>();
        for (Pair<OSTThirdPartyEntity, Integer> item : loadedEntries) {
            entities.add(item.first);
        }
        return entities;
    }

    /**
     * Returns the freshly loaded tail page, or an empty list on error.
     */
    public ArrayList<OSTThirdPartyEntity> loadNext(XCError error) {
        if (needsBackfill) {
            needsBackfill = false;
            final int pageSize = 64;
            //页面未刷新，loadedEntries里仍旧保持tailPage-1页的缓存，应加载最新一页的数据
            ArrayList<OSTThirdPartyEntity> newData = this.loadPage(tailPage - 1, pageSize, error);
            // Returns early with the list loadPage produced, so neither the cache nor tailPage
            // changes.
            if (error.getErrorCode() != 0) {
                return newData;
            }
            // Appended in reverse and stopped at the first entity already cached.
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

        ArrayList<OSTThirdPartyEntity> newData = this.loadPage(tailPage,
                64, error);

        for (OSTThirdPartyEntity entity : newData) {
            loadedEntries.add(Pair.create(entity, tailPage));
        }
        // If we got a new page, advance the tail marker. If not, keep the cursor.
        tailPage = newData.size() > 0 ? tailPage + 1 : tailPage;
        if (error.getErrorCode() == 0) {
            return newData;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Prepends earlier pages; no request is made when headPage is 0.
     */
    public ArrayList<OSTThirdPartyEntity> loadPrevious(XCError error) {
        ArrayList<OSTThirdPartyEntity> newData = new ArrayList<>();
        if (needsHeadLoad) {
            needsHeadLoad = false;
            final int pageSize = 64;
            newData = this.loadPage(headPage + 1, pageSize, error);
            // Leaves early without touching headPage, so the same pages are requested on the next
            // call.
            if (error.getErrorCode() != 0) {
                return newData;
            }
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
            for (OSTThirdPartyEntity site : newData) {
                // Each item goes one index further, keeping page order at the head.
                loadedEntries.add(position, Pair.create(site, headPage));
                ++position;
            }

            // If we got a new page, decrease the head marker. If not, keep the cursor.
            headPage = newData.size() > 0 ? headPage - 1 : headPage;
        }

        if (error.getErrorCode() == 0) {
            return newData;
        } else {
            return new ArrayList<>();
        }
    }
}
