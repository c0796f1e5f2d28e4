package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages e-maps of one site, 64 per page, tracking only the current page.
 */
public class EmapPager {
    public EmapPager(OSBSiteEntity site) {
        this.site = site;
    }

    private ArrayList<OSMEmapEntity> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSMEmapEntity> result = new ArrayList<>();

        OSMEmapEntityListResult requestResult = OSMEmapService.requestEmapList(page, pageSize, site, error);
        if (requestResult != null  && error.getErrorCode() == 0) {
            result.addAll(requestResult.getEmapEntityArrayList());
            this.hasMore = (result.size() == pageSize ? true : false);
        }

        return result;
    }

    /**
     * The loaded list is replaced by page 1 on success, so calling this twice does not append page 1 again.
     */
    public ArrayList<OSMEmapEntity> loadFirstPage(XCError error) {
        currentPage = 1;
        ArrayList<OSMEmapEntity> emaps = requestPage(currentPage, 64, error);
        if (error.getErrorCode() == 0) {
            loadedEmaps.clear();
            for (OSMEmapEntity emap : emaps) {
                loadedEmaps.add(Pair.create(emap, 1));
            }

        }

        return emaps;
    }

    public ArrayList<OSMEmapEntity> loadNextPage(XCError error) { // jiazai weijiazai
        // currentPage advances only on success, so a failed call retries the same page next time.
        ArrayList<OSMEmapEntity> emaps = requestPage((currentPage + 1), 64, error);
        if (error.getErrorCode() == 0) {
            for (OSMEmapEntity emap : emaps) {
                // Every entry is tagged with page 1 whatever page it came from.
                loadedEmaps.add(Pair.create(emap, 1));
            }
            currentPage++;
        }

        return emaps;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSMEmapEntity> getLoadedEmaps() {
        ArrayList<OSMEmapEntity> emaps = new ArrayList<>();
        for (Pair<OSMEmapEntity, Integer> emap : loadedEmaps) {
            emaps.add(emap.first);
        }

        return emaps;
    }

    public ArrayList<OSMEmapEntity> loadPreviousPage(XCError error) {
        return new ArrayList<>();
    }

    private boolean hasMore = false;
    private int currentPage = 0;
    private List<Pair<OSMEmapEntity, Integer>> loadedEmaps = new ArrayList<>();

    private OSBSiteEntity site;
}
