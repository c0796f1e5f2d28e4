package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyService;
import hik.common.os.hcmthirdpartybusiness.param.OSTThirdPartyListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 三方资源服务器分页，加载时需要进行去重
 *
 */
public class ThirdPartyPager2 {
    private OSBAreaEntity area;
    private boolean hasMore = false;
    //查询的最小页号
    private int minPage = 0;
    //查询的最大页号
    private int maxPage = 0;
    //待进一步检查的挂起事件
    private boolean pendingHead = false;
    private boolean pendingTail = false;
    //数据实体存放列表，使用线性表来记录
    private List<Pair<OSTThirdPartyEntity, Integer>> entries = new ArrayList<>();

    /**
     * 构造函数，获取某区域下的三方资源服务器
     *
     */
    public ThirdPartyPager2(OSBAreaEntity area) {
        this.area = area;
    }

    /**
     * 分页获取三方资源服务器列表
     *
     * @param page http页码，起始页为1
     * @param size 分页数据量
     * @param error 错误码
     * @return 本页三方资源服务器列表
     */
    private ArrayList<OSTThirdPartyEntity> fetchPage(int page, int size, XCError error) {
        ArrayList<OSTThirdPartyEntity> pageList = new ArrayList<>();

        // Every request is scoped to the area given in the constructor; a null area is passed
        // through as is.
        OSTThirdPartyListResult listResult = OSTThirdPartyService.requestThirdPartyList(page, size, area, error);

        if (listResult == null || error.getErrorCode() != 0) {
            return pageList;
        }
        pageList.addAll(listResult.mThirdPartyList);
        // A page holding exactly size items counts as possibly having more, so a final page of
        // exactly 64 still sets hasMore.
        hasMore = pageList.size() == size;

        return pageList;
    }


    /**
     * 检查三方资源服务器是否存在容器中
     *
     * @param entity 三方资源服务器
     * @return 存在返回true, 否则返回false
     */
    private boolean containsEntity(OSTThirdPartyEntity entity) {
        if (entity == null) {
            return false;
        }

        for (Pair<OSTThirdPartyEntity, Integer> dp : this.entries) {
            if (dp.first == entity)
                return true;
        }
        return false;
    }

    /**
     * 刷新资源列表，填充首批数据
     *
     * @param error 错误码
     * @return 首页三方资源服务器列表
     */
    public ArrayList<OSTThirdPartyEntity> refresh(XCError error) {
        ArrayList<OSTThirdPartyEntity> pageList = this.fetchPage(1, 64, error);

        // On success refresh clears entries before filling them with the first page.
        if (error.getErrorCode() == 0) {
            this.entries.clear();
            for (OSTThirdPartyEntity s : pageList) {
                // Because matching is by reference, only the same object instances stop the loop,
                // and the first duplicate also skips every later item on the page.
                if (containsEntity(s)) {
                    break;
                }
                this.entries.add(Pair.create(s, Integer.valueOf(1)));
            }

            this.minPage = 0;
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
     * 获取三方资源服务器列表
     *
     * @return 返回列表
     */
    public ArrayList<OSTThirdPartyEntity> getThirdParties() {
        ArrayList<OSTThirdPartyEntity> thirdParties = new ArrayList<>();
        for (Pair<OSTThirdPartyEntity, Integer> dp : this.entries) {
            thirdParties.add(dp.first);
        }
        return thirdParties;
    }

    /**
     * 从当前最大页号加载更多数据，同时页号也会随之增加
     *
     * @param error 错误码
     * @return 本次加载的三方资源服务器列表
     */
    public ArrayList<OSTThirdPartyEntity> loadNext(XCError error) {
        if (this.pendingTail) {
            this.pendingTail = false;
            ArrayList<OSTThirdPartyEntity> pageList = this.fetchPage(
                    this.maxPage - 1, 64, error);
            // Reversing means the end of the page is checked first, and insertion stops at the
            // first item already held.
            Collections.reverse(pageList);

            int index = this.entries.size();
            for (OSTThirdPartyEntity s : pageList) {
                if (this.containsEntity(s)) {
                    break;
                }

                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.maxPage - 1)));
                index++;
            }
        }

        ArrayList<OSTThirdPartyEntity> thirdParty = this.fetchPage(
                this.maxPage, 64, error);

        for (OSTThirdPartyEntity s : thirdParty) {
            this.entries.add(Pair.create(s, Integer.valueOf(this.maxPage)));
        }

        // The page number advances only after a non-empty page, so an empty or failed fetch
        // retries the same page.
        this.maxPage = thirdParty.size() > 0 ? (this.maxPage + 1) : this.maxPage;

        // On error an empty list is returned, but any items already appended to entries stay
        // there.
        if (error.getErrorCode() == 0) {
            return thirdParty;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 申请在资源列表前方加载数据
     *
     * @param error 错误码
     * @return 本次加载的三方资源服务器列表
     */
    public ArrayList<OSTThirdPartyEntity> loadPrevious(XCError error) {
        ArrayList<OSTThirdPartyEntity> thirdParties = new ArrayList<>();

        if (this.pendingHead) {
            this.pendingHead = false;
            thirdParties = this.fetchPage(
                    this.minPage + 1, 64, error);

            int index = 0;
            for (OSTThirdPartyEntity s : thirdParties) {
                if (this.containsEntity(s)) {
                    break;
                }

                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.minPage + 1)));
                index++;
            }
        }

        // Backward loading only runs while minPage is at least 1, and after refresh minPage is 0.
        if (this.minPage >= 1) {
            thirdParties = this.fetchPage(
                    this.minPage, 64, error);

            int index = 0;
            for (OSTThirdPartyEntity s : thirdParties) {
                this.entries.add(index, Pair.create(s,
                        Integer.valueOf(this.minPage)));
                index++;
            }

            // Decrementing from 1 to 0 ends further backward loading.
            this.minPage = thirdParties.size() > 0 ? (this.minPage - 1) : this.minPage;
        }

        if (error.getErrorCode() == 0) {
            return thirdParties;
        } else {
            return new ArrayList<>();
        }
    }
}
