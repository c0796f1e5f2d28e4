package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupService;
import hik.common.os.acsbusiness.param.OSACAccessGroupListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc 保存门禁组查询缓存
 */
public class AccessGroupPager {

    /**
     * Only updated by a successful page load, so a failed request leaves the previous value in
     * place.
     */
    private boolean hasMore;

    private int groupId;

    private int headOffset = 0;
    private int tailPage = 0;
    private boolean exhausted = false;
    private boolean needsBackfill = false;

    // Each loaded entity paired with the page it was loaded from
    private List<Pair<OSACAccessGroupEntity, Integer>> loadedEntries = new ArrayList<>();

    public AccessGroupPager(int groupId) {
        hasMore = false;
        this.groupId = groupId;
    }

    /**
     * Returns an empty list when the request fails or yields null, and leaves hasMore untouched in
     * that case.
     */
    private ArrayList<OSACAccessGroupEntity> loadPage(int page, int pageSize, XCError error) {
        ArrayList<OSACAccessGroupEntity> newData = new ArrayList<>();
        OSACAccessGroupListResult result = OSACAccessGroupService.requestAccessGroupList(page,
                pageSize, groupId, error);
        if (result != null && error.getErrorCode() == 0) {
            newData.addAll(result.getGroupEntityArrayList());
            // hasMore is true only when a full page arrived, e.g. 64 returned for pageSize 64.
            hasMore = newData.size() == pageSize;
        }
        return newData;
    }

    private boolean containsEntity(OSACAccessGroupEntity entity) {
        if (entity == null) {
            return false;
        }
        for (int i = 0; i < loadedEntries.size(); i++) {
            if (loadedEntries.get(i).first == entity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads page 1 and replaces the cache only when the error is empty; on failure the old
     * entries and cursors are kept.
     */
    public ArrayList<OSACAccessGroupEntity> refresh(XCError error) {
        final int pageSize = 64;
        ArrayList<OSACAccessGroupEntity> newData = this.loadPage(1, pageSize, error);

        if (KnownErrors.isEmptyError(error)) {
            loadedEntries.clear();
            for (OSACAccessGroupEntity entity : newData) {
                loadedEntries.add(Pair.create(entity, 1));
            }
            headOffset = 0;
            // Page 1 is now held, so the next loadNext requests page 2.
            tailPage = 2;
        }

        return newData;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSACAccessGroupEntity> getEntities() {
        ArrayList<OSACAccessGroupEntity> entities = new ArrayList<>();
        if (!loadedEntries.isEmpty()) {
            for (Pair<OSACAccessGroupEntity, Integer> item : loadedEntries) {
                entities.add(item.first);
            }
        }
        return entities;
    }

    /**
     * Appends page tailPage to the cache and returns only that page; on error it returns an empty
     * list.
     */
    public ArrayList<OSACAccessGroupEntity> loadNext(XCError error) {
        if (needsBackfill) {
            needsBackfill = false;
            final int pageSize = 64;
            //页面未刷新，loadedEntries里仍旧保持tailPage-1页的缓存，应加载最新一页的数据
            ArrayList<OSACAccessGroupEntity> newData = this.loadPage(tailPage - 1, pageSize, error);
            // The page is reversed and appended, stopping at the first entity already held, so
            // only items not yet cached at the end are added.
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

        ArrayList<OSACAccessGroupEntity> newData = this.loadPage(tailPage,
                64, error);

        for (OSACAccessGroupEntity entity : newData) {
            loadedEntries.add(Pair.create(entity, tailPage));
        }

        // If we got a new page, advance the tail marker. If not, keep the cursor.
        tailPage = newData.size() > 0 ? tailPage + 1 : tailPage;
        if (KnownErrors.isEmptyError(error)) {
            return newData;
        } else {
            return new ArrayList<>();
        }

    }
}
