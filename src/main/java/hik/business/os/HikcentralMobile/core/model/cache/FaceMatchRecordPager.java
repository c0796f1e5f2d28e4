package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordService;
import hik.common.os.personanalysisbusiness.param.OSPFaceMatchRecordListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸比对记录分页
 *
 */
public class FaceMatchRecordPager {
    private boolean hasMore = false;

    private int pageNo = 0;
    /**
     * 500 records per request; refresh and loadNext both use this size.
     */
    int pageSize = 500;
    //排序方式
    private boolean descending;

    private XCTime beginTime;

    private XCTime endTime;

    private List<OSVFacialMatchGroup> groups;

    //数据实体存放列表，使用线性表来记录
    private List<Pair<OSPFaceMatchRecordEntity, Integer>> entries = new ArrayList<>();

    public FaceMatchRecordPager(List<OSVFacialMatchGroup> groups,
                                XCTime beginTime,
                                XCTime endTime,
                                int order) {
        this.groups = groups;
        this.beginTime = beginTime;
        this.endTime = endTime;
        // An order of 0 sorts descending; any other value sorts ascending.
        if (order == 0) {
            descending = true;
        } else {
            descending = false;
        }
    }

    /**
     * 分页获取人脸比对记录
     *
     * @param page http页码，起始页为1
     * @param size 分页数据量
     * @param error 错误码
     * @return 本页人脸比对记录列表
     */
    private ArrayList<OSPFaceMatchRecordEntity> fetchPage(int page, int size, XCError error) {
        ArrayList<OSPFaceMatchRecordEntity> pageList = new ArrayList<>();

        OSPFaceMatchRecordListResult listResult =
                OSPFaceMatchRecordService.requestFaceMatchRecordList(groups, beginTime, endTime, page, size, descending, error);

        // Success is judged by KnownErrors.isEmptyError, while refresh and loadNext check the
        // error code against 0.
        if (listResult == null || !KnownErrors.isEmptyError(error)) {
            return pageList;
        }
        hasMore = listResult.hasMore();
        pageList.addAll(listResult.getFaceMatchRecordEntities());

        return pageList;
    }

    /**
     * 刷新，从第一页加载数据
     *
     * @param error 错误码
     * @return 首页识别记录列表
     */
    public ArrayList<OSPFaceMatchRecordEntity> refresh(XCError error) {
        // refresh resets the page number but does not clear entries, so repeated refreshes keep
        // adding records.
        pageNo = 1;
        ArrayList<OSPFaceMatchRecordEntity> pageList = this.fetchPage(pageNo, pageSize, error);

        if (error.getErrorCode() == 0) {
            for (OSPFaceMatchRecordEntity s : pageList) {
                this.entries.add(Pair.create(s, Integer.valueOf(1)));
            }
        }

        return pageList;
    }

    /**
     * 是否有更多数据
     *
     * @return 是否有更多资源
     */
    public boolean hasMore() {
        return this.hasMore;
    }

    /**
     * 加载下一页数据，成功后页号随之增加
     *
     * @param error 错误码
     * @return 本次加载的识别记录列表
     */
    public ArrayList<OSPFaceMatchRecordEntity> loadNext(XCError error) {
        ArrayList<OSPFaceMatchRecordEntity> pageList = this.fetchPage(pageNo + 1, pageSize, error);

        if (error.getErrorCode() == 0) {
            for (OSPFaceMatchRecordEntity s : pageList) {
                // Every entry is stored with page number 1 whichever page it came from.
                this.entries.add(Pair.create(s, Integer.valueOf(1)));
            }
            // pageNo moves forward only after a successful load, so a failed call retries the same
            // page.
            pageNo++;
        }
        return pageList;
    }
}
