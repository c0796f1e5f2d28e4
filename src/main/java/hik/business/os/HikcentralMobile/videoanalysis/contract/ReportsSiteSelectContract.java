package hik.business.os.HikcentralMobile.videoanalysis.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;

import java.util.List;

public interface ReportsSiteSelectContract {
    /**
     * Site picker view; the full list and search results are paged separately.
     */
    interface IView extends MvpView<ReportsSiteSelectContract.ICameraSiteSelectControl> {

        /***
         * 得到最外视图visibility
         */
        int getRootViewVisibility();


        /*
        *@param isVisiable 是否显示
        * 显示或隐藏站点选择界面
        * */
        void showOrHideView(boolean isVisiable);

        void showOrHideView();

        /**
         * 刷新或加载全部站点完成
         */
        void refreshOrLoadAllSitesFinish();

        /**
         * 刷新或加载搜索的站点完成
         */
        void refreshOrLoadSearchedSitesFinish();

        /**
         * 更新当前站点
         *
         * @param currentSite 当前站点
         */
        void updateCurrentSite(AreaNode currentSite);

        /**
         * 更新站点列表
         *
         * @param sites   站点列表
         * @param hasMore 是否还有更多的数据
         */
        void updateSiteList(List<AreaNode> sites, boolean hasMore);

        /**
         * 更新搜索历史
         *
         * @param searchHistory 历史记录
         */
        void updateSearchHistory(List<String> searchHistory);

        /**
         * 更新搜索结果
         *
         * @param searchReport 搜索结果
         * @param hasMore      是否还有更多的数据
         */
        void updateSearchResult(List<AreaNode> searchReport, boolean hasMore);
    }

    /**
     * Loads pages with an up or down PAGE_SERIAL and keeps the search history.
     */
    interface ICameraSiteSelectControl extends BaseModel {

        /**
         * 请求站点
         *
         * @param serial 上拉、下拉
         */

        void requestSite(PAGE_SERIAL serial);

        /**
         * 请求搜索的站点
         *
         * @param keyWord 搜索的关键字
         * @param serial  上拉、下拉
         */
        void requestSearchSite(String keyWord, PAGE_SERIAL serial);

        /**
         * 站点选择
         *
         * @param nodeInfo site或者area
         */
        void onSiteSelect(AreaNode nodeInfo);

        /**
         * 管理子视图消失
         */
        void onViewDismiss();

        /**
         * 清除搜索历史
         */
        void clearSearchHistory();

        /**
         * 删除某条搜索历史
         *
         * @param keyWord 搜索的关键字
         */
        void deleteSearchHistory(String keyWord);
    }
}
