package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewService;
import hik.common.os.hcmbasebusiness.param.OSBViewListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视图分页，加载时需要进行去重
 *
 */
public class ViewListPager {
    private int sourceId;
    private boolean hasMore = false;
    //查询的最小页号
    private int minPage = 0;
    //查询的最大页号
    private int maxPage = 0;
    //待进一步检查的挂起事件
    private boolean pendingHead = false;
    private boolean pendingTail = false;
    //数据实体存放列表，使用线性表来记录
    private List<Pair<OSBViewEntity, Integer>> entries = new ArrayList<>();

    /**
     * With this constructor sourceId stays 0 and is sent as 0 in every request.
     */
    public ViewListPager() {
    }

    /**
     * 构造函数，指定查询视图所用的sourceId
     *
     */
    public ViewListPager(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * 分页获取视图列表
     *
     * @param page http页码，起始页为1
     * @param size 分页数据量
     * @param error 错误码
     * @return 本页视图列表
     */
    private ArrayList<OSBViewEntity> fetchPage(int page, int size, XCError error) {
        ArrayList<OSBViewEntity> pageList = new ArrayList<>();

        OSBViewListResult listResult = OSBViewService.requestViewList(page, size, sourceId, error);

        if (listResult == null || error.getErrorCode() != 0) {
            return pageList;
        }
        pageList.addAll(listResult.getViewList());
        // Setting hasMore here has no effect outside the class, since hasMore() always returns
        // false.
        hasMore = pageList.size() == size;

        return pageList;
    }

    /**
     * 检查视图是否存在容器中
     *
     * @param entity 视图
     * @return 存在返回true, 否则返回false
     */
    private boolean containsEntity(OSBViewEntity entity) {
        if (entity == null) {
            return false;
        }

        for (Pair<OSBViewEntity, Integer> dp : this.entries) {
            if (dp.first == entity)
                return true;
        }
        return false;
    }

    /**
     * 刷新资源列表，清空列表并填充首批数据
     *
     * @param error 错误码
     * @return 首页视图列表
     */
    public ArrayList<OSBViewEntity> refresh(XCError error) {
        ArrayList<OSBViewEntity> pageList = this.fetchPage(1, 64, error);

        if (error.getErrorCode() == 0) {
            this.entries.clear();
            for (OSBViewEntity s : pageList) {
                this.entries.add(Pair.create(s, Integer.valueOf(1)));
            }

            this.minPage = 0;
            // These counters only label entries; loadNext does not use them to choose a page.
            this.maxPage = 2;
        }

        return pageList;
    }

    /**
     * 是否有更多数据
     *
     * @return 始终返回false
     */
    public boolean hasMore() {
        // The view list is treated as one page, so callers never page forward.
        return false;
    }

    /**
     * 获取收录的视图列表
     *
     * @return 返回列表
     */
    public ArrayList<OSBViewEntity> getViews() {
        ArrayList<OSBViewEntity> views = new ArrayList<>();
        for (Pair<OSBViewEntity, Integer> dp : this.entries) {
            views.add(dp.first);
        }
        return views;
    }

    /**
     * 加载视图数据，总是请求第一页
     *
     * @param error 错误码
     * @return 本次加载的视图列表
     */
    public ArrayList<OSBViewEntity> loadNext(XCError error) {
        if (this.pendingTail) {
            this.pendingTail = false;
            // This branch asks for page 0, unlike every other request here, which starts at page
            // 1.
            ArrayList<OSBViewEntity> pageList = this.fetchPage(
                    0, 64, error);
            Collections.reverse(pageList);

            int index = this.entries.size();
            for (OSBViewEntity s : pageList) {
                if (this.containsEntity(s)) {
                    break;
                }

                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.maxPage - 1)));
                index++;
            }
        }

        // Page 1 is always requested, so each call appends the same first page again with no
        // duplicate check.
        ArrayList<OSBViewEntity> views = this.fetchPage(
                1, 64, error);

        for (OSBViewEntity s : views) {
            this.entries.add(Pair.create(s, Integer.valueOf(this.maxPage)));
        }

        // maxPage only changes the page number stored with each entry, not which page is fetched.
        this.maxPage = views.size() > 0 ? (this.maxPage + 1) : this.maxPage;

        if (error.getErrorCode() == 0) {
            return views;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 申请在资源列表前方加载数据
     *
     * @param error 错误码
     * @return 本次加载的视图列表
     */
    public ArrayList<OSBViewEntity> loadPrevious(XCError error) {
        ArrayList<OSBViewEntity> views = new ArrayList<>();

        if (this.pendingHead) {
            this.pendingHead = false;
            views = this.fetchPage(
                    this.minPage + 1, 64, error);

            int index = 0;
            for (OSBViewEntity s : views) {
                if (this.containsEntity(s)) {
                    break;
                }

                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.minPage + 1)));
                index++;
            }
        }

        // minPage stays 0 after refresh, so this block runs only if minPage is raised elsewhere.
        if (this.minPage >= 1) {
            views = this.fetchPage(
                    this.minPage, 64, error);

            int index = 0;
            for (OSBViewEntity s : views) {
                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.minPage)));
                index++;
            }

            this.minPage = views.size() > 0 ? (this.minPage - 1) : this.minPage;
        }

        if (error.getErrorCode() == 0) {
            return views;
        } else {
            return new ArrayList<>();
        }
    }
}
