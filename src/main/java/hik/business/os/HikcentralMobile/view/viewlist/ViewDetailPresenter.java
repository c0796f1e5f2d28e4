package hik.business.os.HikcentralMobile.view.viewlist;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.ViewListPager;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceHolder;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.view.contract.ViewDetailContract;
import hik.business.os.HikcentralMobile.view.view.FavoriteViewPage;
import hik.business.os.HikcentralMobile.view.view.ViewDetailActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the detail screen of one favorite view entry. It opens the live view for a view
 * that was clicked.
 */
public class ViewDetailPresenter extends BasePresenter implements ViewDetailContract.ViewDetailCallback {

    private ViewDetailContract.ViewDetailView view;
    private ViewDetailActivity activity;
    private int viewId;
    private ViewListPager viewModel;

    public ViewDetailPresenter(ViewDetailActivity activity, int viewId) {
        super(activity);
        this.activity = activity;
        view = FavoriteViewPage.create(activity.getRootView());
        view.setCallback(this);

        this.viewId = viewId;

        // init loads from the cache immediately, so the callback and viewId must be set before it
        // runs.
        init();
    }

    private void init() {
        view.setViewId(viewId);

        loadPage(PAGE_SERIAL.PAGE_CACHE);
    }


    @Override
    public void close() {
        activity.finish();
    }

    @Override
    public void loadPage(PAGE_SERIAL serial) {
        // If the cache has no holder for viewId, nothing is loaded and the page stays as it is.
        viewModel = ResourceCache.getInstance().getViewListPager(viewId);
        if (viewModel == null) {
            return;
        }

        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            List<OSBViewEntity> viewEntities = viewModel.getViews();
            List<IUIView> views = new ArrayList<>();
            for (OSBViewEntity viewEntity : viewEntities) {
                views.add((IUIView) viewEntity);
            }

            if (!ListUtils2.isEmpty(views)) {
                view.showViews(views, viewModel.hasMore());
                return;
            }

            // An empty cache falls back to fetching the first page.
            serial = PAGE_SERIAL.PAGE_FIRST;
        }

        ActionTask task = new ActionTask(new PageLoadTask(viewModel, serial, new ViewLoadCallback()));
        task.execute();
    }

    /**
     * Plays every distinct resource in the selected view. Duplicates across view items are removed
     * while the original order is kept.
     */
    @Override
    public void openVideo(IUIView selectedView) {
        List<Resource> resources = new ArrayList<>();
        List<ResourceHolder> resourceHolderList = selectedView.getViewItemList();
        for (ResourceHolder resourceHolder : resourceHolderList) {
            // contains uses equals, so items that refer to the same resource are added only once.
            if (!resources.contains(resourceHolder.getResource())) {
                resources.add(resourceHolder.getResource());
            }
        }

        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        liveParams.setResources(resources);
        // All resources are selected, so every one of them starts playing.
        liveParams.setPlayResources(resources);
        liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());
        // The parameters are handed over through the shared store under "play_param", not through
        // the Intent. VideoActivity must read them from that key.
        SharedDataStore.getInstance().put("play_param",liveParams);


        FlurryLogger.logEvent(FlurryAnalysisEnum.VIEW_DETAILS_CLICKCELL);
        Intent videoIntent = new Intent();
        videoIntent.setClass(activity, VideoActivity.class);
        activity.startActivity(videoIntent);
    }

    /**
     * 加载收藏视图回调方法
     */
    private class ViewLoadCallback implements PageLoadTask.PageLoadCallback {

        /**
         * 加载完成
         * @param error 错误信息，无错误或无数据时显示视图，否则提示错误。
         */
        @Override
        public void onPageLoaded(XCError error) {
            // "No data" counts as success, so an empty view list is shown instead of an error.
            if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
                List<IUIView> views = new ArrayList<>();
                for (OSBViewEntity viewEntity : viewModel.getViews()) {
                    views.add((IUIView) viewEntity);
                }

                boolean hasMore = viewModel.hasMore();
                view.showViews(views, hasMore);
            } else {
                handleError(error);
            }
        }
    }
}
