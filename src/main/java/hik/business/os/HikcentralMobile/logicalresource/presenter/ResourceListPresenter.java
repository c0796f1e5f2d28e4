package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralMobile.common.thirdpartyoperation.ThirdPartyOperationActivity;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadAction;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.business.notify.ThirdPartyImageSubject;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager3;
import hik.business.os.HikcentralMobile.core.model.cache.CarCheckUnitPager2;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ElevatorPager;
import hik.business.os.HikcentralMobile.core.model.cache.RadarPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.ThirdPartyPager;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.logicalresource.event.observable.ResourceSearchObservable;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceDragContract;
import hik.business.os.HikcentralMobile.logicalresource.entity.ResourceEntry;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchResourceFragment;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchResourceView;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.LiveParams;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 资源列表Presenter
 */
public class ResourceListPresenter extends BasePresenter implements PageLoadAction.PageActionListener,
        ResourceDragContract.Presenter, Observer
{
    /**
     * Fragment that owns this presenter; it supplies the activity for playback and third-party
     * operation navigation.
     */
    private SearchResourceFragment              view;

    /**
     * 逻辑资源列表View
     */
    private ResourceDragContract.View2          listView;

    /**
     * 资源类型：0-摄像机 1-门禁点 2-车辆信息 4-电梯 5-雷达 6-第三方
     */
    private int                                 resourceType;

    /**
     * 摄像机逻辑资源
     */
    private CameraPager3                        cameraResult;

    /**
     * 门禁点逻辑资源
     */
    private DoorPager2                          doorResult;

    /**
     * 电梯逻辑资源
     */
    private ElevatorPager                       elevatorResult;

    /**
     * 雷达逻辑资源
     */
    private RadarPager                          radarResult;

    /**
     * 车辆逻辑资源
     */
    private CarCheckUnitPager2                  carCheckResult;

    /**
     * 第三方逻辑资源
     */
    private ThirdPartyPager                     thirdPartyResult;

    /**
     * 主线程Handler
     */
    private Handler                             mainHandler     = new Handler(Looper.getMainLooper());

    /**
     * 上报资源类型
     */
    private int                                 reportedType;

    /**
     * 关键字
     */
    private String                              keyword;
    
    /**
     * 构造函数
     * 
     * @param fragment 资源列表页面
     * @param resType 资源类型
     */
    public ResourceListPresenter(SearchResourceFragment fragment, int resType)
    {
        // The fragment must already be attached, otherwise getActivity() returns null and the base
        // presenter gets no context.
        super(fragment.getActivity());
        this.view = fragment;
        resourceType = resType;
        // The list view is built from the fragment's root view, so the fragment's view must
        // already be inflated when this presenter is created.
        listView = SearchResourceView.create(fragment.getRootView());
        listView.setPresenter(this);
        // Subscribes to the shared subjects; onDestroy must be called to unsubscribe, or the
        // singletons keep this presenter and its fragment alive.
        registerObservers();
    }

    @Override
    public void onDragStart(Resource resource)
    {
        // Playback receives the tapped resource as the selection plus the whole loaded list for
        // this type, so the player can move between resources.
        LiveParams params = new LiveParams();
        params.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        List<Resource> selectList = new ArrayList<>();
        selectList.add(resource);
        params.setPlayResources(selectList);
        // The list for the current type is read from its pager, which must already have been
        // filled by a load for that type, or this throws.
        List<Resource> totalList = getResourceList();
        params.setResources(totalList);
        params.setHardDecode(HiConfig.getInstance().isHardDecode());
        // The parameters are handed over through the shared store under "play_param" rather than
        // through the intent, so the player activity must read that key.
        SharedDataStore.getInstance().put("play_param", params);
        Intent intent = new Intent();
        intent.setClass(view.getActivity(), VideoActivity.class);
        view.startActivity(intent);
    }
    
    @Override
    public void onDragEnd(Resource resource)
    {
        // The selected resource is passed to the operation page through the shared store under
        // "logical_resource".
        SharedDataStore.getInstance().put("logical_resource", resource);
        view.goForward(ThirdPartyOperationActivity.class);
    }

    @Override
    public void onPageActionResult(final XCError error)
    {
        // The drag view is shown before the result is checked, so it reappears even when the load
        // fails.
        listView.showDragView();
        // An empty error and the "no data" error both count as success; with no data the list is
        // shown empty instead of as a failure.
        if (KnownErrors.isEmptyError(error)||KnownErrors.isSameError(error, KnownErrors.integrateNoData))
        {
            List<Resource> modelList = new ArrayList<Resource>();
            boolean hasMore = false;
            // The pager read here must be the one the last load replaced for this type; the type
            // codes must match onDragPage and getResourceList, and type 3 or unknown codes show an
            // empty list.
            switch (resourceType)
            {
                case 0:
                    for (OSVCameraEntity model : cameraResult.getEntities())
                    {
                        modelList.add((Resource) model);
                    }
                    hasMore = cameraResult.hasMore();
                    break;
                case 1:
                    for (OSACDoorEntity model : doorResult.getEntities())
                    {
                        modelList.add((Resource) model);
                    }
                    hasMore = doorResult.hasMore();
                    break;
                case 2:
                    for (OSUCarCheckUnitEntity model : carCheckResult.getEntities())
                    {
                        modelList.add((Resource) model);
                    }
                    hasMore = carCheckResult.hasMore();
                    break;
                case 6:
                    for (OSTThirdPartyEntity model : thirdPartyResult.getEntities())
                    {
                        modelList.add((Resource) model);
                    }
                    hasMore = thirdPartyResult.hasMore();
                    break;
                case 4:
                    for (OSACElevatorEntity model : elevatorResult.getEntities())
                    {
                        modelList.add((Resource) model);
                    }
                    hasMore = elevatorResult.hasMore();
                    break;
                case 5:
                    for (OSADRadarEntity model : radarResult.getEntities())
                    {
                        modelList.add((Resource) model);
                    }
                    hasMore = radarResult.hasMore();
                    break;
                default:
                    break;
            }
            listView.showDragItems(modelList, hasMore);
        }
        else
        {
            // Any other error goes to the shared base handling and leaves the current items
            // unchanged.
            handleError(error);
        }
    }

    @Override
    public void onDestroy()
    {
        // Without this the subjects keep a reference to this presenter and keep calling it after
        // the page is gone.
        unregisterObservers();
    }
    
    @Override
    public void update(Observable o, Object arg)
    {
        // Every presenter gets each search report, so keyword and type are stored even when the
        // type does not match; a later onDragPage then uses that keyword.
        if (o instanceof ResourceSearchObservable)
        {
            ResourceEntry entry = (ResourceEntry) arg;
            reportedType = entry.getType();
            keyword = entry.getName();
            // A report for another resource type is ignored, so only the tab for that type hides
            // its drag view.
            if (reportedType != resourceType)
            {
                return;
            }
            else
            {
                listView.hideDragView();
            }
        }
        // This runs on the notifying thread, so the image update is posted to the main looper
        // before it touches the view.
        if (o instanceof ThirdPartyImageSubject)
        {
            // The payload is expected to be a map holding the entity under "image_load_thirdparty"
            // and the bitmap under "image_load_bitmap".
            Map<String, Object> map = (Map<String, Object>) arg;
            final OSTThirdPartyEntity thirdParty = (OSTThirdPartyEntity) map.get("image_load_thirdparty");
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(listView != null)
                    {
                        listView.showDragImage((Resource) thirdParty, bitmap);
                    }
                }
            });
        }
    }
    
    @Override
    public void onDragPage(PAGE_SERIAL pageSerial)
    {
        // The codes match the resourceType field: 0 camera, 1 door, 2 vehicle, 4 elevator, 5
        // radar, 6 third party; any other value loads nothing.
        switch (resourceType)
        {
            case 0:
                // The keyword comes from the last search report and is null until one has been
                // received.
                loadCameras(keyword, pageSerial);
                break;
            case 1:
                loadDoors(keyword, pageSerial);
                break;
            case 2:
                loadCarCheckUnits(keyword, pageSerial);
                break;
            case 6:
                loadThirdParties(keyword, pageSerial);
                break;
            case 4:
                loadElevators(keyword, pageSerial);
                break;
            case 5:
                loadRadars(keyword,pageSerial);
                break;
            default:
                break;
        }
    }

    /**
     * 注册订阅
     */
    private void registerObservers()
    {
        ResourceSearchObservable.getInstance().addObserver(this);
        ThirdPartyImageSubject.getInstance().addObserver(this);
    }

    /**
     * 解除订阅
     */
    private void unregisterObservers()
    {
        ResourceSearchObservable.getInstance().deleteObserver(this);
        ThirdPartyImageSubject.getInstance().deleteObserver(this);
    }

    /**
     * 加载雷达列表
     */
    private void loadRadars(String name,PAGE_SERIAL pageSerial)
    {
        // The cached pager is taken by keyword and replaces the field, so later result callbacks
        // and playback read this search's results.
        radarResult = ResourceCache.getInstance().getRadarPager(name);
        // A cache request with no cached entries falls back to loading the first page, so an empty
        // cache never leaves the list blank.
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            List<OSADRadarEntity> rawList = radarResult.getEntities();
            List<Resource> modelList = new ArrayList<>();
            for (OSADRadarEntity raw : rawList)
            {
                modelList.add((Resource) raw);
            }
            if (!ListUtils2.isEmpty(modelList))
            {
                listView.showDragItems(modelList, radarResult.hasMore());
                return;
            }
            else
            {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        // Loads asynchronously; the outcome arrives in onPageActionResult, which reads the same
        // pager field.
        new ActionTask(new PageLoadAction(radarResult, pageSerial, this)).execute();
    }
    
    /**
     * 加载电梯列表
     */
    private void loadElevators(String name,PAGE_SERIAL pageSerial)
    {
        // The same cache-then-first-page logic as for radars applies here, with the pager kept in
        // elevatorResult.
        elevatorResult = ResourceCache.getInstance().getElevatorPager(name);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            List<OSACElevatorEntity> rawList = elevatorResult.getEntities();
            List<Resource> modelList = new ArrayList<>();
            for (OSACElevatorEntity raw : rawList)
            {
                modelList.add((Resource) raw);
            }
            if (!ListUtils2.isEmpty(modelList))
            {
                listView.showDragItems(modelList, elevatorResult.hasMore());
                return;
            }
            else
            {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        new ActionTask(new PageLoadAction(elevatorResult, pageSerial, this)).execute();
    }
    
    /**
     * 加载第三方列表
     */
    private void loadThirdParties(String name,PAGE_SERIAL pageSerial)
    {
        thirdPartyResult = ResourceCache.getInstance().getThirdPartyPager(name);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            List<OSTThirdPartyEntity> rawList = thirdPartyResult.getEntities();
            List<Resource> modelList = new ArrayList<>();
            for (OSTThirdPartyEntity raw : rawList)
            {
                modelList.add((Resource) raw);
            }
            if (!ListUtils2.isEmpty(modelList))
            {
                listView.showDragItems(modelList, thirdPartyResult.hasMore());
                return;
            }
            else
            {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        new ActionTask(new PageLoadAction(thirdPartyResult, pageSerial, this)).execute();
    }
    
    /**
     * 加载车辆列表
     */
    private void loadCarCheckUnits(String name,PAGE_SERIAL pageSerial)
    {
        carCheckResult = ResourceCache.getInstance().getCarCheckUnitPager2(name);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            List<OSUCarCheckUnitEntity> rawList = carCheckResult.getEntities();
            List<Resource> modelList = new ArrayList<>();
            for (OSUCarCheckUnitEntity raw : rawList)
            {
                modelList.add((Resource) raw);
            }
            if (!ListUtils2.isEmpty(modelList))
            {
                listView.showDragItems(modelList, carCheckResult.hasMore());
                return;
            }
            else
            {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        new ActionTask(new PageLoadAction(carCheckResult, pageSerial, this)).execute();
    }
    
    /**
     * 加载门禁点列表
     */
    private void loadDoors(String name,PAGE_SERIAL pageSerial)
    {
        doorResult = ResourceCache.getInstance().getDoorPager2(name);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            List<OSACDoorEntity> rawList = doorResult.getEntities();
            List<Resource> modelList = new ArrayList<>();
            for (OSACDoorEntity raw : rawList)
            {
                modelList.add((Resource) raw);
            }
            if (!ListUtils2.isEmpty(modelList))
            {
                listView.showDragItems(modelList, doorResult.hasMore());
                return;
            }
            else
            {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        new ActionTask(new PageLoadAction(doorResult, pageSerial, this)).execute();
    }

    /**
     * 加载摄像机列表
     */
    private void loadCameras(String name,PAGE_SERIAL pageSerial)
    {
        // The list is built before the cache check but filled only for a cache request.
        List<Resource> modelList = new ArrayList<>();
        cameraResult = ResourceCache.getInstance().getCameraPager3(name);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            List<OSVCameraEntity> rawList = cameraResult.getEntities();
            for (OSVCameraEntity raw : rawList)
            {
                modelList.add((Resource) raw);
            }
            if (!ListUtils2.isEmpty(modelList))
            {
                listView.showDragItems(modelList, cameraResult.hasMore());
                return;
            }
            else
            {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        new ActionTask(new PageLoadAction(cameraResult, pageSerial, this)).execute();
    }

    /**
     * 获取资源列表
     */
    private List<Resource> getResourceList()
    {
        // This always returns a new list, so the caller may change it without touching the pager's
        // own entries.
        List<Resource> modelList = new ArrayList<>();
        switch (resourceType)
        {
            case 0:
                for (OSVCameraEntity model : cameraResult.getEntities())
                {
                    modelList.add((Resource) model);
                }
                break;
            case 1:
                for (OSACDoorEntity model : doorResult.getEntities())
                {
                    modelList.add((Resource) model);
                }
                break;
            case 2:
                for (OSUCarCheckUnitEntity model : carCheckResult.getEntities())
                {
                    modelList.add((Resource) model);
                }break;
            case 6:
                for (OSTThirdPartyEntity model : thirdPartyResult.getEntities())
                {
                    modelList.add((Resource) model);
                }
                break;
            case 4:
                for (OSACElevatorEntity model : elevatorResult.getEntities())
                {
                    modelList.add((Resource) model);
                }
                break;
            case 5:
                for(OSADRadarEntity model:radarResult.getEntities())
                {
                    modelList.add((Resource) model);
                }
                break;
            default:
                break;
        }
        return modelList;
    }
}
