package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteService;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 站点分页，加载时需要进行去重
 *
 */
public class SitePager2 {
    /**
     * Each entry pairs an entity with the page number it came from, and entries are kept in page
     * order from the lowest loaded page to the highest.
     */
    private boolean hasMore = false;
    //查询的最小页号
    private int minPage = 0;
    //查询的最大页号
    private int maxPage = 0;
    //待进一步检查的挂起事件
    private boolean pendingHead = false;
    private boolean pendingTail = false;
    //数据实体存放列表，使用线性表来记录
    private List<Pair<OSBSiteEntity, Integer>> entries = new ArrayList<>();

    /**
     * 分页获取站点列表
     *
     * @param page http页码，起始页为1
     * @param size 分页数据量
     * @param error 错误码
     * @return 本页站点列表
     */
    private ArrayList<OSBSiteEntity> fetchPage(int page, int size, XCError error) {
        ArrayList<OSBSiteEntity> pageList = new ArrayList<>();

        OSBSiteListResult listResult = OSBSiteService.requestSiteList(page, size, error);

        // On failure the list comes back empty and hasMore keeps its previous value.
        if (listResult == null || error.getErrorCode() != 0) {
            return pageList;
        }
        pageList.addAll(listResult.getSiteList());
        // A full page of exactly size items is taken to mean another page may follow, so a last
        // page holding exactly 64 items still reports more data.
        hasMore = pageList.size() == size;

        return pageList;
    }

    /**
     * 检查站点是否存在容器中
     *
     * @param entity 站点
     * @return 存在返回true, 否则返回false
     */
    private boolean containsEntity(OSBSiteEntity entity) {
        if (entity == null) {
            return false;
        }

        for (Pair<OSBSiteEntity, Integer> dp : this.entries) {
            // Duplicates are detected by reference identity, not equals, so an equal site returned
            // as a new object is not treated as present.
            if (dp.first == entity)
                return true;
        }
        return false;
    }

    /**
     * 刷新资源列表，清空列表并填充首批数据
     *
     * @param error 错误码
     * @return 首页站点列表
     */
    public ArrayList<OSBSiteEntity> refresh(XCError error) {
        ArrayList<OSBSiteEntity> pageList = this.fetchPage(1, 64, error);

        // The existing entries are cleared only after a successful fetch, so a failed refresh
        // leaves the old list and page range as they were.
        if (error.getErrorCode() == 0) {
            this.entries.clear();
            for (OSBSiteEntity s : pageList) {
                this.entries.add(Pair.create(s, Integer.valueOf(1)));
            }

            this.minPage = 0;
            // Page 1 is now loaded, so the next loadNext requests page 2, and minPage 0 means
            // loadPrevious fetches nothing until minPage is raised.
            this.maxPage = 2;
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
     * 获取收录的站点列表
     *
     * @return 返回新建的列表
     */
    public ArrayList<OSBSiteEntity> getSites() {
        ArrayList<OSBSiteEntity> sites = new ArrayList<>();
        for (Pair<OSBSiteEntity, Integer> dp : this.entries) {
            sites.add(dp.first);
        }
        return sites;
    }

    /**
     * 从当前最大页号加载更多数据，同时页号也会随之增加
     *
     * @param error 错误码
     * @return 本次加载的站点列表
     */
    public ArrayList<OSBSiteEntity> loadNext(XCError error) {
        if (this.pendingTail) {
            this.pendingTail = false;
            ArrayList<OSBSiteEntity> pageList = this.fetchPage(
                    this.maxPage - 1, 64, error);
            // The page is reversed and insertion stops at the first item already held, which only
            // adds items that are not already held at the end of the list.
            Collections.reverse(pageList);

            int index = this.entries.size();
            for (OSBSiteEntity s : pageList) {
                if (this.containsEntity(s)) {
                    break;
                }

                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.maxPage - 1)));
                index++;
            }
        }

        ArrayList<OSBSiteEntity> sites = this.fetchPage(
                this.maxPage, 64, error);

        for (OSBSiteEntity s : sites) {
            this.entries.add(Pair.create(s, Integer.valueOf(this.maxPage)));
        }

        // maxPage advances only when the page returned items, so an empty or failed page is
        // requested again on the next call.
        this.maxPage = sites.size() > 0 ? (this.maxPage + 1) : this.maxPage;

        // Items fetched before a failure stay in entries even though an empty list is returned.
        if (error.getErrorCode() == 0) {
            return sites;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 申请在资源列表前方加载数据
     *
     * @param error 错误码
     * @return 本次加载的站点列表
     */
    public ArrayList<OSBSiteEntity> loadPrevious(XCError error) {
        ArrayList<OSBSiteEntity> sites = new ArrayList<>();

        if (this.pendingHead) {
            this.pendingHead = false;
            sites = this.fetchPage(
                    this.minPage + 1, 64, error);

            int index = 0;
            for (OSBSiteEntity s : sites) {
                if (this.containsEntity(s)) {
                    break;
                }

                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.minPage + 1)));
                index++;
            }
        }

        // Page numbers start at 1, so no page below page 1 is requested.
        if (this.minPage >= 1) {
            sites = this.fetchPage(
                    this.minPage, 64, error);

            int index = 0;
            for (OSBSiteEntity s : sites) {
                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.minPage)));
                index++;
            }

            // Stepping down to 0 stops further backward loading.
            this.minPage = sites.size() > 0 ? (this.minPage - 1) : this.minPage;
        }

        if (error.getErrorCode() == 0) {
            return sites;
        } else {
            return new ArrayList<>();
        }
    }
}
