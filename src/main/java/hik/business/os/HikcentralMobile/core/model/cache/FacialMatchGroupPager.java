package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages facial match groups; success is judged by KnownErrors.isEmptyError rather than an error
 * code of 0.
 */
public class FacialMatchGroupPager {
    public FacialMatchGroupPager() {
    }

    private ArrayList<OSVFacialMatchGroup> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSVFacialMatchGroup> result = new ArrayList<>();

        OSVFacialMatchGroupResult requestResult = OSVFacialMatchGroupService.requestFacialMatchGroupList(page, pageSize, error);
        if (KnownErrors.isEmptyError(error) && requestResult != null) {
            result.addAll(requestResult.facialMatchGroupEntities);
            // hasMore compares against the size asked for, 256 on the first page and 64
            // afterwards.
            this.hasMore = (result.size() == pageSize ? true : false);
        }

        return result;
    }

    public ArrayList<OSVFacialMatchGroup> loadFirstPage(XCError error) {
        // The first page asks for 256 groups while later pages ask for 64, so the first page
        // covers the first four pages of 64 and the next page number follows on from them.
        ArrayList<OSVFacialMatchGroup> groups = requestPage(1, 256, error);
        if (KnownErrors.isEmptyError(error)) {
            loadedGroups.clear();
            for (OSVFacialMatchGroup group : groups) {
                loadedGroups.add(Pair.create(group, 1));
            }

            nextPage = 256 / 64 + 1;
        }

        return groups;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSVFacialMatchGroup> getLoadedGroups() {
        ArrayList<OSVFacialMatchGroup> groups = new ArrayList<>();
        for (Pair<OSVFacialMatchGroup, Integer> group : loadedGroups) {
            groups.add(group.first);
        }

        return groups;
    }

    /**
     * Unlike the other pagers, the result is returned regardless of the error state.
     */
    public ArrayList<OSVFacialMatchGroup> loadNextPage(XCError error) {
        ArrayList<OSVFacialMatchGroup> groups = requestPage(nextPage, 64, error);
        for (OSVFacialMatchGroup group : groups) {
            loadedGroups.add(Pair.create(group, nextPage));
        }
        nextPage = (groups.size() > 0 ? nextPage + 1 : nextPage);

        return groups;
    }

    public ArrayList<OSVFacialMatchGroup> loadPreviousPage(XCError error) {
        return new ArrayList<>();
    }

    private boolean hasMore = false;
    private int nextPage = 0;
    private List<Pair<OSVFacialMatchGroup, Integer>> loadedGroups = new ArrayList<>();

}
