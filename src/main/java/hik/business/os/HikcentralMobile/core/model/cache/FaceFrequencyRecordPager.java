package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordService;
import hik.common.os.personanalysisbusiness.param.OSPFaceFrequencyRecordListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages by record offset within a server-side task instead of by page number.
 */
public class FaceFrequencyRecordPager {

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    private List<Pair<OSPFaceFrequencyRecordEntity, Integer>> entities = new ArrayList<>();
    private OSVCameraEntity camera;
    private XCTime startTime;
    private XCTime endTime;
    private boolean includeAll;

    /**
     * Created lazily on the first request and reused afterwards, including across refresh.
     */
    private String taskId = null;

    /**
     * Offset sent with each list request; a refresh resets it to 0.
     */
    private int position = 0;

    public FaceFrequencyRecordPager(OSVCameraEntity camera, XCTime startTime, XCTime endTime, boolean includeAll) {
        this.camera = camera;
        this.startTime = startTime;
        this.endTime = endTime;
        this.includeAll = includeAll;
    }

    // 按 position 偏移分页，page 和 size 参数未使用
    private ArrayList<OSPFaceFrequencyRecordEntity> requestPage(int page, int size, XCError error) {
        ArrayList<OSPFaceFrequencyRecordEntity> pageEntities = new ArrayList<>();
        // When no task ID can be obtained, the request returns an empty list with no list request
        // made.
        if (taskId == null) {
            taskId = OSPFaceFrequencyRecordService.requestFaceFrequencyTaskID(camera, startTime, endTime, includeAll, error);
        }
        if (taskId == null) {
            return pageEntities;
        }
        // Always asks for 40 records, ignoring the size argument.
        OSPFaceFrequencyRecordListResult result = OSPFaceFrequencyRecordService.requestFaceFrequencyRecordList(taskId, camera, position, 40, error);
        if (result != null && error.getErrorCode() == 0) {
            pageEntities.addAll(result.getFaceFrequencyRecordEntities());
            // hasMore comes from the server rather than from the page size.
            hasMore = result.hasMore();
        }

        return pageEntities;
    }

    public ArrayList<OSPFaceFrequencyRecordEntity> refresh(XCError error) {
        position = 0;
        ArrayList<OSPFaceFrequencyRecordEntity> newEntities = requestPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            entities.clear();
            for (OSPFaceFrequencyRecordEntity entity : newEntities) {
                entities.add(Pair.create(entity, 1));
            }
            nextPage = 2;
            // For example, after 40 records the offset becomes 40, the number of cached
            // records.
            position = entities.size();
        }
        return newEntities;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSPFaceFrequencyRecordEntity> getEntities() {
        ArrayList<OSPFaceFrequencyRecordEntity> allEntities = new ArrayList<>();
        for (Pair<OSPFaceFrequencyRecordEntity, Integer> pair : entities) {
            allEntities.add(pair.first);
        }
        return allEntities;
    }

    public ArrayList<OSPFaceFrequencyRecordEntity> loadNext(XCError error) {
        ArrayList<OSPFaceFrequencyRecordEntity> newEntities = requestPage(1, 64, error);
        for (OSPFaceFrequencyRecordEntity entity : newEntities) {
            entities.add(Pair.create(entity, nextPage));
        }
        // nextPage here only labels the cached pairs; requests never use it.
        nextPage = newEntities.size() > 0 ? nextPage + 1 : nextPage;

        if (error.getErrorCode() == 0) {
            // The offset moves only on success; an empty successful page sets it to the number
            // of cached records.
            position = entities.size();
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Backward paging is not supported: always returns an empty list.
     */
    public ArrayList<OSPFaceFrequencyRecordEntity> loadPrevious(XCError error) {
        return new ArrayList<>();
    }
}
