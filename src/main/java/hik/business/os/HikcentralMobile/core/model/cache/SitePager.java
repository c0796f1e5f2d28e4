package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteService;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SitePager {

    /**
     * Updated only on successful loads.
     */
    private boolean hasMore;
    private String queryKey;
    /**
     * Next page loadPrevious fetches; 0 ends backward loading.
     */
    private int headPage = 0;
    private int tailPage = 0;
    private boolean needsHeadLoad = false;
    private boolean needsBackfill = false;

    // Each loaded entity paired with the page it was loaded from
    private List<Pair<OSBSiteEntity, Integer>> loadedEntries = new ArrayList<>();

    public SitePager(String queryKey) {
        hasMore = false;
        this.queryKey = queryKey;
    }

    /**
     * On failure or a null result this returns an empty list and leaves hasMore as it was.
     */
    private ArrayList<OSBSiteEntity> loadPage(int page, int pageSize, XCError error) {
        ArrayList<OSBSiteEntity> newData = new ArrayList<>();
        OSBSiteListResult result = OSBSiteService.requestSiteList(page,
                pageSize, queryKey, error);
        if (result != null && error.getErrorCode() == 0) {
            newData.addAll(result.getSiteList());
            // A full page, e.g. 64 of 64, signals that more may exist.
            hasMore = newData.size() == pageSize;
        }

        return newData;
    }

    /**
     * Identity comparison; a reloaded copy of a site is not matched.
     */
    private boolean containsEntity(OSBSiteEntity site) {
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
     * The cache and cursors change only if page 1 loads without error.
     */
    public ArrayList<OSBSiteEntity> refresh(XCError error) {
        final int pageSize = 64;
        ArrayList<OSBSiteEntity> newData = this.loadPage(1, pageSize, error);

        if (error.getErrorCode() == 0) {
            loadedEntries.clear();
            for (OSBSiteEntity entity : newData) {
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

    public ArrayList<OSBSiteEntity> getEntities() {
        ArrayList<OSBSiteEntity> entities = new ArrayList<>();
        for (Pair<OSBSiteEntity, Integer> item : loadedEntries) {
            entities.add(item.first);
        }
        return entities;
    }

    /**
     * Returns the new tail page, or an empty list on error.
     */
    public ArrayList<OSBSiteEntity> loadNext(XCError error) {
        if (needsBackfill) {
            needsBackfill = false;
            final int pageSize = 64;
            //页面未刷新，loadedEntries里仍旧保持tailPage-1页的缓存，应加载最新一页的数据
            ArrayList<OSBSiteEntity> newData = this.loadPage(tailPage - 1, pageSize, error);
            // Returning here skips the tail load, so tailPage is unchanged for the next call.
            if (error.getErrorCode() != 0) {
                return new ArrayList<>();
            }
            // Reversed and appended until a site already held is reached.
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

        ArrayList<OSBSiteEntity> newData = this.loadPage(tailPage,
                64, error);

        for (OSBSiteEntity entity : newData) {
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
     * Prepends earlier pages; at headPage 0 no request is made.
     */
    public ArrayList<OSBSiteEntity> loadPrevious(XCError error) {
        ArrayList<OSBSiteEntity> newData = new ArrayList<>();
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
            for (OSBSiteEntity site : newData) {
                // Rising positions preserve the page's order at the front of the cache.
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
