package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.interaction.ResourceInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.acsintegratemoudle.common.areaselect.presenter.AreaSelectPresenterImpl;
import hik.common.os.acsintegratemoudle.common.areaselect.view.AreaSelectPanel;
import hik.common.os.acsintegratemoudle.contract.AcsContract;
import hik.common.os.acsintegratemoudle.logicalresource.manager.SubscribeManager;
import hik.common.os.acsintegratemoudle.logicalresource.manager.TitleBarActionBus;
import hik.common.os.acsintegratemoudle.logicalresource.constant.TitleBarAction;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LogicalResourcePresenter extends BasePresenter
    implements ResourceInteraction.ResultCallback, AcsContract.AcsPresenter, Observer {

  private Navigable activity;
  private AcsContract.AcsView view;
  private AreaSelectPresenterImpl areaSelectPresenter;
  private OSBAreaEntity selectedArea;
  private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

  private AreaLogicalResourcePager resourcePage;//库配树
  private DoorPager doorPage;
  private CameraPager cameraPage;

  private boolean refreshPending;
  /** 门禁点滚动订阅需要的变量 */
  private Disposable doorStateDisposable;
  private Disposable reconnectDisposable;
  private Disposable refreshDisposable;

  private Handler handler = new Handler();

  /**
   * Subscribing to door updates in initData must happen before subscribeAll, so pushed states and
   * reconnect refreshes are not missed.
   */
  public LogicalResourcePresenter(Navigable activity, AcsContract.AcsView view) {
    this.activity = activity;
    this.view = view;
    this.view.setPresenter(this);
    initView();
    initData();
    //WebSocket订阅
    SubscribeManager.getInstance().subscribeAll();
  }

  private void initView() {
    areaSelectPresenter =
        new AreaSelectPresenterImpl(AreaSelectPanel.newInstance(view.getContentView()));
    areaSelectPresenter.setCallback(new AreaSelectPresenterImpl.AreaSelectCallback() {
      @Override
      public void onSelected(TreeNode selectedArea) {
        // Only a ResourceArea selection triggers a list refresh; the view is still disabled and
        // shows the selection either way.
        if (selectedArea instanceof ResourceArea) {
          view.refresh();
        }
        view.showAreaList(false);
        // Comparing by reference to the root area set through setArea tells the view whether the
        // root is selected.
        boolean isRoot = (selectedArea == LogicalResourcePresenter.this.selectedArea);
        view.showSelection(isRoot, selectedArea);
      }
    });
  }

  /**
   * With more than one type, the first entry is skipped. For example, [A, B, C] gives the values
   * of [B, C]. A single type, such as the DOOR default, is kept as it is.
   */
  private int[] toTypeValues(List<LOGICAL_RESOURCE_TYPE> resourceTypes) {
    int[] values;
    int index = 0;
    int i = 0;
    if (resourceTypes.size() > 1) {
      values = new int[resourceTypes.size() - 1];
      i = 1;
    } else {
      values = new int[resourceTypes.size()];
    }
    for (int j = i; j < resourceTypes.size(); j++) {
      values[index++] = resourceTypes.get(j).getValue();
    }
    return values;
  }

  private void initData() {
    subscribeDoorUpdates();
  }

  private void subscribeDoorUpdates() {
    CameraImageSubject.getInstance().addObserver(this);
    // Each pushed door state is cast to Door for the detail view, so every pushed entity must also
    // be a Door.
    doorStateDisposable =
        SubscribeManager.getInstance().getDoorStateSubject().subscribe(new Consumer<OSACDoorEntity>() {
          @Override
          public void accept(OSACDoorEntity doorEntity) {
            view.showDetail((Door) doorEntity);
          }
        });

    reconnectDisposable =
        SubscribeManager.getInstance().getReconnectSubject().subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean reconnected) {
            LogUtil.log("LogicalResourceListControl", "UpdateAllDoors");
            if (doorPage == null) {
              return;
            }
            // Cancels the previous reload so overlapping reconnect ticks do not append the same
            // doors twice.
            if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
              refreshDisposable.dispose();
            }
            OSBAreaEntity entity = (OSBAreaEntity) areaSelectPresenter.getSelectedArea();
            refreshDisposable = io.reactivex.Observable
                // 1.加载所有门禁
                .just(entity).flatMap(new Function<OSBAreaEntity, ObservableSource<ArrayList<OSACDoorEntity>>>() {
              @Override
              public ObservableSource<ArrayList<OSACDoorEntity>> apply(OSBAreaEntity entity) {
                // Re-emits the doors already in doorPage and does not fetch new ones. doorPage is
                // set only in loadDoors, so this path needs loadDoors to have run first.
                return io.reactivex.Observable.just(doorPage.getLoadedDoors());
              }
            })

                // 切换到主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                // 转换到子线程加载所有的门禁列表
                .subscribeOn(Schedulers.io())
                // 更新状态列表
                .subscribe(new Consumer<ArrayList<OSACDoorEntity>>() {
                  @Override
                  public void accept(ArrayList<OSACDoorEntity> doDoors) {
                    LogUtil.log("LogicalResourceListControl",
                        "UpdateAllDoors finish doDoors.size = " + doDoors.size());
                    List<Resource> resources = new ArrayList<>();
                    if (!ListUtils2.isEmpty(doDoors)) {
                      for (IOSBLogicalResourceEntity logicalResourceEntity : doDoors) {
                        resources.add((Resource) logicalResourceEntity);
                      }
                    }
                    // appendItems puts the reloaded doors in place of the current list.
                    view.appendItems(resources);
                  }
                });
          }
        });
  }

  /**
   * Must run on destroy, because both subjects live in the singleton and would otherwise keep this
   * presenter and its view reachable.
   */
  private void unsubscribeAll() {
    CameraImageSubject.getInstance().deleteObserver(this);
    if (doorStateDisposable != null && !doorStateDisposable.isDisposed()) {
      doorStateDisposable.dispose();
    }
    if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
      reconnectDisposable.dispose();
    }
    if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
      refreshDisposable.dispose();
    }
  }

  private void loadAreaData() {
    areaSelectPresenter.setRootArea((ResourceArea) selectedArea);
    view.setFiltersEnabled(true);
    view.showSelection(true, null);
    resourceTypes = defaultResourceTypes();
    view.showTypes(resourceTypes);
    view.refresh();
  }

  private List<LOGICAL_RESOURCE_TYPE> defaultResourceTypes() {
    List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
    types.add(LOGICAL_RESOURCE_TYPE.DOOR);
    return types;
  }

  @Override
  public void loadAllResources(PAGE_SERIAL pageSerial) {
    OSBAreaEntity selectArea = (OSBAreaEntity) areaSelectPresenter.getSelectedArea();
    // resourceTypes is set only in loadAreaData, so setArea must be called before navigating.
    int[] typeValues = toTypeValues(resourceTypes);
    resourcePage = ResourceCache.getInstance().getAreaLogicalResourcePager(selectArea, typeValues);
    // A cache request is served from the pager if it already holds entities; an empty cache falls
    // back to loading the first page.
    if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
      if (areaSelectPresenter.getSelectedArea() != null) {
        List<Resource> items = new ArrayList<>();
        List<IOSBLogicalResourceEntity> entities = resourcePage.getEntities();
        for (IOSBLogicalResourceEntity entity : entities) {
          items.add((Resource) entity);
        }
        if (!ListUtils2.isEmpty(entities)) {
          view.showItems(items, resourcePage.hasMore());
          return;
        }
      }
      pageSerial = PAGE_SERIAL.PAGE_FIRST;
    }
    new ActionTask(new ResourceInteraction(resourcePage, pageSerial, this)).execute();
  }

  public void setArea(OSBAreaEntity area) {
    this.selectedArea = area;
    loadAreaData();
  }

  @Override
  public void loadUvss(PAGE_SERIAL pageSerial) {
  }

  @Override
  public void onResult(XCError error) {
    if (!isActive()) return;
    view.showEmpty();
    // Empty-result and no-data errors are treated as success and show whatever the pagers already
    // hold; any other error goes to handleError.
    if (!(KnownErrors.isEmptyError(error)
        || KnownErrors.isSameError(error, KnownErrors.integrateNoData))) {
      handleError(error);
    } else {
      List<Resource> items = new ArrayList<>();
      boolean hasMore = false;
      switch (view.getResourceType()) {
        case ALL:
          List<IOSBLogicalResourceEntity> entities = resourcePage.getEntities();
          for (IOSBLogicalResourceEntity entity : entities) {
            items.add((Resource) entity);
          }
          hasMore = resourcePage.hasMore();
          break;
        case CAMERA:
          // cameraPage and doorPage are set only in loadCameras and loadDoors; this branch needs
          // the matching one to have run.
          ArrayList<OSVCameraEntity> cameraEntities = cameraPage.getLoadedCameras();
          for (OSVCameraEntity entity : cameraEntities) {
            items.add((Resource) entity);
          }
          hasMore = cameraPage.isLastPageFull();
          break;
        case DOOR:
          ArrayList<OSACDoorEntity> doorEntities = doorPage.getLoadedDoors();
          for (OSACDoorEntity entity : doorEntities) {
            items.add((Resource) entity);
          }
          hasMore = doorPage.getHasMore();
          break;

        default:
          break;
      }
      view.showItems(items, hasMore);
    }
  }

  public void setRefreshing(boolean isRefresh) {
    view.setChecked(isRefresh);
  }

  @Override
  public void onAreaListShown(boolean shown) {
    if (shown) {
      areaSelectPresenter.syncView();
    } else {
      areaSelectPresenter.reload();
    }
  }

  @Override
  public void loadCameras(PAGE_SERIAL pageSerial) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelectPresenter.getSelectedArea();
    cameraPage = ResourceCache.getInstance().getCameraPager(area);
    if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
      List<Resource> items = new ArrayList<>();
      ArrayList<OSVCameraEntity> cameraEntities =
          cameraPage.getLoadedCameras();
      for (OSVCameraEntity entity : cameraEntities) {
        items.add((Resource) entity);
      }
      if (!ListUtils2.isEmpty(items)) {
        view.showItems(items, cameraPage.isLastPageFull());
        return;
      }
      pageSerial = PAGE_SERIAL.PAGE_FIRST;
    }
    new ActionTask(new ResourceInteraction(cameraPage, pageSerial, this)).execute();
  }

  @Override
  public void loadDoors(PAGE_SERIAL pageSerial) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelectPresenter.getSelectedArea();
    // Reassigning doorPage also changes which pager the reconnect refresh reads.
    doorPage = ResourceCache.getInstance().getDoorPager(area);
    if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
      List<Resource> items = new ArrayList<>();
      ArrayList<OSACDoorEntity> doorEntities = doorPage.getLoadedDoors();
      for (OSACDoorEntity doorEntity : doorEntities) {
        items.add((Resource) doorEntity);
      }
      if (!ListUtils2.isEmpty(items)) {
        view.showItems(items, doorPage.getHasMore());
        return;
      }
      pageSerial = PAGE_SERIAL.PAGE_FIRST;
    }
    new ActionTask(new ResourceInteraction(doorPage, pageSerial, this)).execute();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    view.reset();
    unsubscribeAll();
  }

  @Override
  public void onPause() {
    super.onPause();
    view.showAreaList(false);
    view.showTypeList(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clears a pending refresh on return and tells the title bar to cancel its action.
    if (refreshPending) {
      setRefreshing(false);
      refreshPending = false;
      TitleBarActionBus.getInstance().publish(TitleBarAction.CANCEL);
    }
    view.redrawItems();
  }

  @Override
  public void update(Observable observable, Object data) {
    if (observable instanceof CameraImageSubject) {
      // The keys must match those CameraImageSubject publishes. The post below moves the update
      // onto the handler's thread.
      Map<String, Object> map = (Map<String, Object>) data;
      final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
      final OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.showCover((Resource) camera, bitmap);
          }
        }
      });
    }
  }
}
