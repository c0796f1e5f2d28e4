package hik.business.os.HikcentralMobile.view.viewlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.ViewResourceInfoTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.ViewListPager;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceHolder;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailControl;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.view.ResourceTypeProvider;
import hik.business.os.HikcentralMobile.view.TabFragment;
import hik.business.os.HikcentralMobile.view.business.ResourceBusiness;
import hik.business.os.HikcentralMobile.view.contract.ResourceListContract;
import hik.business.os.HikcentralMobile.view.view.FavoritesActivity;
import hik.business.os.HikcentralMobile.view.view.ViewDetailActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class ViewListPresenter extends BasePresenter implements ViewResourceInfoTask.ResourceInfoCallback
        , ResourceListContract.ResourceListCallback, Observer {

    private ResourceListContract.ResourceListView listView;

    private TabFragment fragment;

    private IUIView selectedView;

    private boolean idle = true;

    private ViewListPager  selectedViewGroup;

    private int viewGroupId;

    private int[]  groupIds;

    private ThumbnailControl imageLoader;

    public ViewListPresenter(TabFragment fragment, ResourceListContract.ResourceListView listView) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.listView  = listView;
        this.listView.setCallback(this);
        // The group type values are fixed at construction and are used for every later group
        // request and cache lookup.
        groupIds = ResourceTypeProvider.getInstance().getTypeValues();
        imageLoader = new ThumbnailControl();
        this.listView.setListener(imageLoader);
        // Registers for camera image updates. onDestroy removes the registration.
        CameraImageSubject.getInstance().addObserver(this);
    }

    /**
     * put view data into view map
     */
    private void putViewsByType(XCError xcError, int type, Map<Integer, List<IUIView>> viewMap){
        // A null error means the page request succeeded and the holder for this type can be read.
        // On failure the map gets an explicit null entry for the type.
        if(xcError==null){
            List<IUIView>  IUIViews = new ArrayList<>();
            for(OSBViewEntity viewEntity: ResourceCache.getInstance().getViewListPager(type).getViews()){
                IUIViews.add((IUIView) viewEntity);
            }
            viewMap.put(type, IUIViews);
        }else {
            viewMap.put(type, null);
            handleError(xcError);
        }
    }

    private List<Resource> getResourceList(){
        List<Resource> resourceList = new ArrayList<>();
        // groupIds comes from ResourceTypeProvider. With more than one type value the list is read
        // from the multi-id holder. Otherwise it is read from the alarm holder and each entry is
        // cast to CameraResource.
        if(groupIds.length >1) {
            for (IOSBLogicalResourceEntity mopResource: ResourceCache.getInstance().getFavoriteLogicalResourcePager(groupIds).getEntities()){
                resourceList.add((Resource) mopResource);
            }
        }else {
            for(OSVCameraEntity cameraEntity: ResourceCache.getInstance().getFavoriteCameraPager().getLoadedCameras()){
                resourceList.add((CameraResource) cameraEntity);
            }
        }
        return resourceList;
    }

    // true when none of the cached view lists holds any view
    private boolean hasCachedViews(){
        Map<Integer, List<IUIView>> viewMap =  buildViewMap();
        if(VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(),"V1.4.0.0")){
            return ListUtils2.isEmpty(viewMap.get(0))
                    && ListUtils2.isEmpty(viewMap.get(1));
        }else {
            return ListUtils2.isEmpty(viewMap.get(-1));
        }
    }

    private Map<Integer, List<IUIView>> buildViewMap(){
        Map<Integer, List<IUIView>> viewMap =  new HashMap<>();
        if(VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(),"V1.4.0.0")){
            List<OSBViewEntity> publicViews = ResourceCache.getInstance().getViewListPager(0).getViews();
            List<OSBViewEntity> privateViews = ResourceCache.getInstance().getViewListPager(1).getViews();
            List<IUIView>  publicList  = new ArrayList<>();
            for(OSBViewEntity publicView: publicViews){
                publicList.add((IUIView) publicView);
            }
            List<IUIView>  privateList  = new ArrayList<>();
            for(OSBViewEntity publicView: privateViews){
                privateList.add((IUIView) publicView);
            }
            viewMap.put(0,publicList);
            viewMap.put(1, privateList);
        }else{
            List<OSBViewEntity> publicViews = ResourceCache.getInstance().getViewListPager(-1).getViews();
            List<IUIView>  publicList = new ArrayList<>();
            for(OSBViewEntity entity: publicViews){
                publicList.add((IUIView) entity);
            }
            viewMap.put(-1, publicList);
        }
        return viewMap;
    }
    @Override
    public void onFinish() {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), FavoritesActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onViewSelected(int viewType) {
        // ViewDetailActivity reads the type from SharedDataStore under the viewType key.
        SharedDataStore.getInstance().put("viewType", viewType);
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), ViewDetailActivity.class);
        fragment.startActivity(i);
    }

    @Override
    public void onPageLoad(PAGE_SERIAL pageSerial) {
        // While a ViewLoadTask is running, idle is false, so further page-load requests are
        // dropped rather than queued; applyResult sets it back to true after the results are
        // shown.
        if(!idle){
            return;
        }
        if(pageSerial==PAGE_SERIAL.PAGE_CACHE){
            // A fresh first-page load runs only when both the cached view lists and the cached
            // resource list are empty; otherwise the cached data is shown with no request.
            if(hasCachedViews()&&ListUtils2.isEmpty(getResourceList())){
                    new ViewLoadTask(PAGE_SERIAL.PAGE_FIRST, false).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
            }else {
                listView.showResourceGroups(getResourceList(), buildViewMap());
            }
        }else {
            new ViewLoadTask(pageSerial, false).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
    }

    @Override
    public void onPageLoadById(PAGE_SERIAL pageSerial, int viewGroupId) {
        this.viewGroupId = viewGroupId;
        // If no holder is indexed under this id, nothing is loaded. selectedViewGroup is later
        // read by ViewLoadCallback, so it must be set before the task starts.
        this.selectedViewGroup =  ResourceCache.getInstance().getViewListPager(viewGroupId);
        if(this.selectedViewGroup == null){
            return;
        }
        new ActionTask(new PageLoadTask(selectedViewGroup, pageSerial, new ViewLoadCallback())).execute();
    }
    @Override
    public void onViewClick(IUIView IUIView) {
        selectedView = IUIView;
        ViewResourceInfoTask task = new ViewResourceInfoTask(IUIView, this);
        new ActionTask(task).execute();
    }


    @Override
    public void onResourceClick(final Resource resource) {
        FlurryLogger.logEvent(FlurryAnalysisEnum.VIEW_DETAILS_CLICKCELL);
        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        List<Resource> requestedList = new ArrayList<>();
        requestedList.add(resource);
        liveParams.setPlayResources(requestedList);
        // Only the clicked resource is played. The whole cached resource list is passed as the set
        // the player can move between.
        liveParams.setResources(getResourceList());
        liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());
        // The play parameters are handed to VideoActivity through SharedDataStore under
        // play_param, not through the intent.
        SharedDataStore.getInstance().put("play_param", liveParams);
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), VideoActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onResourceInfoRequested(XCError error) {
        listView.showEmpty();
        List<Resource> resources = new ArrayList<>();
        // A resource that appears in more than one view item is added only once, using the
        // equality that contains relies on.
        for (ResourceHolder resourceHolder : selectedView.getViewItemList()) {
            if (!resources.contains(resourceHolder.getResource())) {
                resources.add(resourceHolder.getResource());
            }
        }
        //加入播放参数
        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        liveParams.setPlayResources(resources);
        // Every resource in the selected view is both played and offered as the full list.
        liveParams.setResources(resources);
        liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());
        SharedDataStore.getInstance().put("play_param", liveParams);
        fragment.goForward(VideoActivity.class);
    }


    public void setImageLoaderActive(boolean active){
        if(imageLoader!=null){
            // Starts or stops the thumbnail loader's timer; has no effect if the loader was never
            // created.
            imageLoader.setTimerEnabled(active);
        }
    }

    public void reload() {
        // Forces a network load of the first page, skipping the cache check; it is still dropped
        // while a load is running.
        onPageLoad(PAGE_SERIAL.PAGE_FIRST);
    }

    class ViewLoadTask extends AsyncTask {

        private PAGE_SERIAL pageSerial;
        private boolean favoritesOnly;

        ViewLoadTask(PAGE_SERIAL pageSerial, boolean favoritesOnly) {
            this.favoritesOnly = favoritesOnly;
            this.pageSerial = pageSerial;
        }

        protected Map<String, Object> loadAll(Void... args) {
            Map<String, Object> errorMap = new HashMap<>();
            // The resource groups are always requested. The view pages are requested only when
            // favoritesOnly is false.
            XCError favoriteGroupError = ResourceBusiness.getInstance().requestPage(pageSerial, groupIds);
            // Only a non-zero error code is recorded. applyResult reads these keys back by name,
            // so the key strings must match on both sides.
            if (favoriteGroupError.getErrorCode() != 0) {
                errorMap.put("favorite_list", favoriteGroupError);
            }
            if(!favoritesOnly) {
                if(VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
                    XCError publicViewError = ResourceBusiness.getInstance().requestPage(pageSerial, 0);
                    if (publicViewError.getErrorCode() != 0) {
                        errorMap.put("view_public_list", publicViewError);
                    }
                    XCError privateViewError = ResourceBusiness.getInstance().requestPage(pageSerial, 1);
                    if (privateViewError.getErrorCode() != 0) {
                        errorMap.put("view_private_list", privateViewError);
                    }
                }else {
                    XCError xcError = ResourceBusiness.getInstance().requestPage(pageSerial, -1);
                    if (xcError.getErrorCode() != 0) {
                        errorMap.put("view_public_list", xcError);
                    }
                }
            }
            return errorMap;
        }

        protected void applyResult(Map<String, Object> errorMap) {
            // An empty error map means every request succeeded, so the lists are rebuilt from the
            // cache. A non-empty map means at least one request failed, and each list is filled or
            // reported on its own.
            if (errorMap.size() > 0) {
                XCError favoriteError = (XCError) errorMap.get("favorite_list");
                XCError publicViewListError = (XCError) errorMap.get("view_public_list");
                XCError privateViewListError = (XCError) errorMap.get("view_private_list");
                List<Resource> favoriteResourList = null;
                Map<Integer,List<IUIView>> viewMap = new HashMap<>();
                // If the group request failed, favoriteResourList stays null and
                // showResourceGroups receives null for the resource part.
                if (KnownErrors.isEmptyError(favoriteError)) {
                    favoriteResourList = getResourceList();
                    if(favoritesOnly){
                        listView.showResources(favoriteResourList);
                    }
                } else {
                    handleError(favoriteError);
                }
                if(!favoritesOnly) {
                    if(VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(),"V1.4.0.0")){
                        // Views of type 1 are added before type 0. Each call either stores the
                        // cached list or stores null and reports the error, so one failed type
                        // does not hide the other.
                        putViewsByType(privateViewListError, 1, viewMap);
                        putViewsByType(publicViewListError, 0, viewMap);
                    }else {
                        putViewsByType(publicViewListError, -1, viewMap);
                    }
                    listView.showResourceGroups(favoriteResourList, viewMap);
                }
            }else{
               if(!favoritesOnly){
                   listView.showResourceGroups(getResourceList(),buildViewMap());
               }else{
                   listView.showResources(getResourceList());
               }
            }
            idle = true;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work begins, so a second onPageLoad
            // sees the busy state at once.
            idle = false;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadAll((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
           applyResult((Map<String, Object>) object);
        }

    }

    private class ViewLoadCallback implements PageLoadTask.PageLoadCallback {

        @Override
        public void onPageLoaded(XCError xcError) {
            // Only a successful load updates the list. On error no views are shown and nothing is
            // reported.
            if (KnownErrors.isEmptyError(xcError)) {
                List<IUIView> IUIViewList = new ArrayList<>();
                for(OSBViewEntity viewEntity: selectedViewGroup.getViews()){
                    IUIViewList.add((IUIView) viewEntity);
                }
                // hasMore is read from the same holder after the page is loaded, so the list knows
                // whether another page can be requested.
                boolean hasMore = selectedViewGroup.hasMore();
                listView.showViews(IUIViewList, hasMore, viewGroupId);
            }
        }
    }

    @Override
    public void onRefreshPage(PAGE_SERIAL pageSerial) {
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            // Unlike onPageLoad, this path ignores the idle flag and loads favorites only.
            if (ListUtils2.isEmpty(getResourceList())) {
                new ViewLoadTask(PAGE_SERIAL.PAGE_FIRST, true).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
            } else {
                listView.showResources(getResourceList());
            }
        } else {
            new ViewLoadTask(pageSerial, true).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this observer from the singleton subject so image callbacks stop arriving after
        // teardown.
        CameraImageSubject.getInstance().deleteObserver(this);
        if(imageLoader!=null){
            imageLoader.clear();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The subject sends a map holding the bitmap and its camera under fixed keys; the camera
        // entity is cast to Resource for display.
        if(observable instanceof CameraImageSubject){
            Map<String, Object> dataMap = (Map<String, Object>) data;
            Bitmap  bitmap = (Bitmap) dataMap.get("image_load_bitmap");
            OSVCameraEntity cameraEntity = (OSVCameraEntity) dataMap.get("image_load_camera");
            if(listView!=null){
                listView.showImage((Resource) cameraEntity, bitmap);
            }

        }
    }
}
