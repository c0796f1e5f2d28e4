package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PageNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceDeviceContract;
import hik.business.os.HikcentralMobile.logicalresource.entity.ResourceEntry;
import hik.business.os.HikcentralMobile.logicalresource.event.observable.ResourceSearchObservable;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchAreaFragment;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchAreaView;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchedAreaDetailActivity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 区域搜索结果列表控制器，收到匹配类型的搜索关键字后刷新列表
 */
public class SearchedAreaPresenter extends BasePresenter implements PageNavigationTask.PageNavigationCallback, ResourceDeviceContract.Listener, Observer {
    /**
     * Only searches posted with this type hide the list; every post still overwrites
     * searchKeyword.
     */
    private int targetType;

    private SearchAreaFragment fragment;

    private ResourceDeviceContract.View2 view;

    private AreaPager2 resultGroup;

    private String searchKeyword;

    /**
     * Registers on the search observable at once, so searches posted before a tab opens are
     * missed.
     */
    public SearchedAreaPresenter(SearchAreaFragment fragment, int targetType) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.targetType = targetType;
        view = SearchAreaView.create(fragment.getRootView());
        view.bindDeviceListener(this);

        registerObserver();
    }

    private void registerObserver() {
        ResourceSearchObservable.getInstance().addObserver(this);
    }

    /**
     * Nothing happens if no pager is cached for the keyword. A cache request with no cached areas
     * falls back to fetching the first page.
     */
    private void loadAreas(String keyword, PAGE_SERIAL pageSerial) {
        resultGroup = ResourceCache.getInstance().getAreaPager2(keyword);
        if (resultGroup == null) {
            return;
        }
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<OSBAreaEntity> areas = (List<OSBAreaEntity>) resultGroup.getAreas();
            List<TreeNode> treeNodes = new ArrayList<>();
            for (OSBAreaEntity area : areas) {
                treeNodes.add((TreeNode) area);
            }
            if (ListUtils2.isEmpty(treeNodes)) {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            } else {
                view.showDevices(treeNodes, resultGroup.isHasMore());
                return;
            }
        }
        PageNavigationTask task = new PageNavigationTask(resultGroup, pageSerial, this);
        new ActionTask(task).execute();
    }

    private void unregisterObserver() {
        ResourceSearchObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onDeviceTab(PAGE_SERIAL pageSerial) {
        loadAreas(searchKeyword, pageSerial);
    }

    /**
     * The area is handed to the detail screen under "logical_group", the key
     * LogicalGroupDetailPresenter reads.
     */
    @Override
    public void onDeviceSelected(TreeNode resource) {
        SharedDataStore.getInstance().put("logical_group", resource);
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SearchedAreaDetailActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Shows the list again, then renders every area in the pager, not just the last page, with its
     * has-more flag.
     */
    @Override
    public void onResult(XCError error) {
        view.showDeviceList();
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<TreeNode> resources = new ArrayList<>();
            for (OSBAreaEntity camera : (List<OSBAreaEntity>) resultGroup.getAreas()) {
                resources.add((TreeNode) camera);
            }
            boolean hasMore = resultGroup.isHasMore();
            view.showDevices(resources, hasMore);
        } else {
            handleError(error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
    }

    /**
     * Hiding the list is assumed to let the view request a load through onDeviceTab using the
     * stored keyword.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ResourceSearchObservable) {
            ResourceEntry resourceTab = (ResourceEntry) arg;
            int type = resourceTab.getType();
            searchKeyword = resourceTab.getName();
            if (type == targetType) {
                view.hideDeviceList();
            }
        }
    }
}
