package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadAction;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager3;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsintegratemoudle.contract.DeviceContract;
import hik.common.os.acsintegratemoudle.logicalresource.manager.LogicalResourceObservable;
import hik.common.os.acsintegratemoudle.logicalresource.manager.SubscribeManager;
import hik.common.os.acsintegratemoudle.logicalresource.model.ResourceInfo;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedResourceView;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * One tab of search results for cameras (list type 0) or doors (list type 1). Live door-state and
 * reconnect updates are also pushed to the view.
 */
public class SearchedLogicalResourcePresenter extends BasePresenter implements
    PageLoadAction.PageActionListener,
    DeviceContract.DevicePresenter,
    Observer {

  private BaseFragment host;
  private DeviceContract.DeviceView view;
  private int listType;
  private CameraPager3 cameraResult;
  private DoorPager2 doorResult;
  private int resourceType;
  private String keyword;
  private Disposable doorSubscription;
  private Disposable refreshSubscription;
  private Disposable doorsSubscription;

  public SearchedLogicalResourcePresenter(BaseFragment host, int listType) {
    super(host.getActivity());
    this.host = host;
    this.listType = listType;
    view = SearchedResourceView.create(host.getRootView());
    view.setPresenter(this);
    this.registerObservers();
  }

  private void registerObservers() {
    LogicalResourceObservable.getInstance().addObserver(this);
    doorSubscription = SubscribeManager.getInstance().getDoorStateSubject()
        .subscribe(new Consumer<OSACDoorEntity>() {
          @Override
          public void accept(OSACDoorEntity osDoor) {
            // Every door-state event is sent to the view, whatever this tab's type or keyword.
            view.showDevice((Door) osDoor);
          }
        });
    refreshSubscription = SubscribeManager.getInstance().getReconnectSubject()
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean v) {
            LogUtil.info("SearchedLogicalResourceControl", "UpdateAllDoors");
            // Each reconnect cancels any refresh still running, so only the latest one updates the
            // list.
            if (doorsSubscription != null && !doorsSubscription.isDisposed()) {
              doorsSubscription.dispose();
            }
            if (keyword == null) {
              return;
            }
            doorsSubscription = io.reactivex.Observable
                .just(keyword)
                .flatMap(new Function<String, ObservableSource<ArrayList<OSACDoorEntity>>>() {
                  @Override
                  public ObservableSource<ArrayList<OSACDoorEntity>> apply(String name) {
                    // The door pager is looked up only if none is held yet. A later keyword change
                    // does not replace it here. If the lookup returns null, getEntities throws.
                    if (doorResult == null) {
                      doorResult = ResourceCache.getInstance().getDoorPager2(name);
                    }
                    return io.reactivex.Observable.just(doorResult.getEntities());
                  }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ArrayList<OSACDoorEntity>>() {
                  @Override
                  public void accept(ArrayList<OSACDoorEntity> doDoors) {
                    LogUtil.info("SearchedLogicalResourceControl",
                        "UpdateAllDoors finish doDoors.size = " + doDoors.size());
                    List<Resource> resources = new ArrayList<>();
                    // A null or empty list still calls showDevices with an empty list, which
                    // clears the view.
                    if (!ListUtils2.isEmpty(doDoors)) {
                      for (IOSBLogicalResourceEntity door : doDoors) {
                        resources.add((Resource) door);
                      }
                    }
                    view.showDevices(resources);
                  }
                });
          }
        });
  }

  private void unregisterObservers() {
    LogicalResourceObservable.getInstance().deleteObserver(this);
    if (doorSubscription != null && !doorSubscription.isDisposed()) {
      doorSubscription.dispose();
    }
    if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
      refreshSubscription.dispose();
    }
    if (doorsSubscription != null && !doorsSubscription.isDisposed()) {
      doorsSubscription.dispose();
    }
  }

  private void loadCameras(String keyword, PAGE_SERIAL serial) {
    cameraResult = ResourceCache.getInstance().getCameraPager3(keyword);
    // PAGE_CACHE shows cached cameras and requests the first page only when the cache is empty.
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      List<OSVCameraEntity> entities = cameraResult.getEntities();
      List<Resource> resources = new ArrayList<>();
      for (OSVCameraEntity resource : entities) {
        resources.add((Resource) resource);
      }
      if (!ListUtils2.isEmpty(resources)) {
        view.appendDevices(resources, cameraResult.hasMore());
        return;
      } else {
        serial = PAGE_SERIAL.PAGE_FIRST;
      }
    }
    ActionTask task = new ActionTask(new PageLoadAction(cameraResult, serial, this));
    task.execute();
  }

  private void loadDoors(String keyword, PAGE_SERIAL serial) {
    doorResult = ResourceCache.getInstance().getDoorPager2(keyword);
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      List<OSACDoorEntity> entities = doorResult.getEntities();
      List<Resource> resources = new ArrayList<>();
      for (OSACDoorEntity resource : entities) {
        resources.add((Resource) resource);
      }
      if (!ListUtils2.isEmpty(resources)) {
        view.appendDevices(resources, doorResult.hasMore());
        return;
      } else {
        serial = PAGE_SERIAL.PAGE_FIRST;
      }
    }
    // Any serial other than PAGE_CACHE always starts a request for that page.
    ActionTask task = new ActionTask(new PageLoadAction(doorResult, serial, this));
    task.execute();
  }

  @Override
  public void onPageChanged(PAGE_SERIAL serial) {
    // listType is fixed per tab: 0 is cameras, 1 is doors, and any other value ignores paging.
    switch (listType) {
      case 0:
        loadCameras(keyword, serial);
        break;
      case 1:
        loadDoors(keyword, serial);
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageActionResult(XCError error) {
    // The view is reloaded first, then the current pager content is appended. On error the view is
    // left reloaded and nothing is appended.
    view.reload();
    if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error,
        KnownErrors.integrateNoData)) {
      List<Resource> resourceList = new ArrayList<>();
      // Stays false for an unknown list type, and the list is then empty.
      boolean hasMore = false;
      switch (listType) {
        case 0:
          for (OSVCameraEntity selectedCamera : cameraResult.getEntities()) {
            resourceList.add((Resource) selectedCamera);
          }
          hasMore = cameraResult.hasMore();
          break;
        case 1:
          for (OSACDoorEntity selectedDoor : doorResult.getEntities()) {
            resourceList.add((Resource) selectedDoor);
          }
          hasMore = doorResult.hasMore();
          break;
      }
      view.appendDevices(resourceList, hasMore);
    } else {
      handleError(error);
    }
  }

  @Override
  public void onDestroy() {
    // Only the observer and subscriptions are released here. super.onDestroy is not called.
    this.unregisterObservers();
  }

  @Override
  public void update(Observable observable, Object arg) {
    if (observable instanceof LogicalResourceObservable) {
      ResourceInfo resourceInfo = (ResourceInfo) arg;
      resourceType = resourceInfo.getResourceId();
      // The keyword is saved before the type check, so a reconnect refresh or paging in any tab
      // uses the newest search text.
      this.keyword = resourceInfo.getResourceName();
      if (resourceType != listType) {
        return;
      }
      switch (resourceInfo.getResourceId()) {
        case 0:
          loadCameras(resourceInfo.getResourceName(), PAGE_SERIAL.PAGE_CACHE);
          break;
        case 1:
          loadDoors(resourceInfo.getResourceName(), PAGE_SERIAL.PAGE_CACHE);
          break;
        default:
          break;
      }
    }
  }
}
