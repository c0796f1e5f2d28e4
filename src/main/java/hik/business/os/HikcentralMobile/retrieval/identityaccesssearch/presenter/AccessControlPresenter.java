package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.CardSwipeRecordImageSubject;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.common.resource.LogicalResourceNotifier;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.AuthTypeNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CardSwipeRecordBusiness;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CardSwipeRecordNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CertificationResultNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.LogicalResourceTypeNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.SearchTextNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.AccessControlSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CallbackHolder.BooleanPairCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.IdentityAccessSearchView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.AccessControlSearchView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view.AccessControlActivity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * Presenter for the access-record search screen. It observes the filter, selection and image
 * notifiers, keeps the current filters, and runs queries off the main thread through
 * CardSwipeQueryTask. It registers with eight singleton notifiers on construction, so onDestroy
 * must be called to unregister them.
 */
public class AccessControlPresenter extends BasePresenter implements AccessControlSearchPresenter, Observer {
  /**
   * This is static, so every instance shares it, and CardSwipeQueryTask reads it during the
   * background query. The constructor resets it to TODAY, so a new screen always starts from
   * today's interval.
   */
  public static TIME_FILTER_INTERVAL timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;
  private List<Resource> resourceList = new ArrayList<>();
  private List<OSBPersonEntity> personList = new ArrayList<>();
  private AUTH_TYPE authType = AUTH_TYPE.ALL;
  private CERTIFICATION_RESULT certificationResult = CERTIFICATION_RESULT.ALL;
  private Calendar startTime = DateUtils.getTodayStart();
  private Calendar endTime = DateUtils.getTodayEnd();
  private String keyword;
  private BooleanPairCallback loadingListener;
  private IdentityAccessSearchView view;
  private Handler handler = new Handler();
  private AccessControlActivity activity;
  private LOGICAL_RESOURCE_TYPE resourceType = LOGICAL_RESOURCE_TYPE.DOOR;
  private Context context;

  public AccessControlPresenter(Context context, View view, AccessControlActivity activity) {
    super(context);
    this.context = context;
    this.view = AccessControlSearchView.create(context, view);
    this.view.setPresenterListener(this);
    timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;
    this.activity = activity;
    SearchTextNotifier.getInstance().addObserver(this);
    CardSwipeRecordNotifier.getInstance().addObserver(this);
    AuthTypeNotifier.getInstance().addObserver(this);
    CertificationResultNotifier.getInstance().addObserver(this);
    TimeFilterNotifier.getInstance().addObserver(this);
    CardSwipeRecordImageSubject.getInstance().addObserver(this);
    LogicalResourceNotifier.getInstance().addObserver(this);
    LogicalResourceTypeNotifier.getInstance().addObserver(this);

    // A subscription message left in the shared store can preselect the door, elevator or person
    // before the first search.
    SubscriptionMessage msg = (SubscriptionMessage) SharedDataStore.getInstance().get("message");
    if (msg != null && msg instanceof AccessSubscriptionMsg) {
      handleSelectedResource((AccessSubscriptionMsg) msg);
    }
  }

  @Override
  public void selectResource() {
    // The selection screen is seeded with the current resources, and the result comes back through
    // LogicalResourceNotifier with view id 3.
    SelectionManager.getInstance().clearAll();
    SelectionManager.getInstance().selectAll(resourceList);
    activity.showLogicalResource(resourceType);
  }

  @Override
  public void loadPage(PAGE_SERIAL pageSerial) {
    PAGE_SERIAL newPageSerial = pageSerial;
    // PAGE_CACHE shows the records already held by CardSwipeRecordBusiness without querying. It
    // falls back to a first-page query only when that cache is empty.
    if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
      List<OSACCardSwipeRecordEntity> cacheList =
              CardSwipeRecordBusiness.getInstance().getRecords();

      if (cacheList.size() != 0) {
        List<AccessRecord> list = new ArrayList<>();
        for (OSACCardSwipeRecordEntity e : cacheList) {
          list.add((AccessRecord) e);
        }
        view.setPersonList(list);
        return;
      }
      newPageSerial = PAGE_SERIAL.PAGE_FIRST;
    }
    // With no resource selected, no query is started and the view is left unchanged.
    if (resourceList != null && resourceList.size() != 0) {

      CardSwipeQueryTask cardSwipeQueryTask = new CardSwipeQueryTask(newPageSerial,
              DateUtils.toXCTime(startTime),
              DateUtils.toXCTime(endTime), this.resourceList,
              this.authType, certificationResult,
              this.keyword, this.personList, view.getSelectedCount());

      // Each call builds a new cached thread pool rather than using AsyncTask's default serial
      // executor.
      cardSwipeQueryTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }
  }

  @Override
  public void showCardSwipeRecord(AccessRecord data) {
    activity.openCardRecordDetail(data);
  }

  /**
   * A detail entity from the shared store under "detail_data" takes priority over the message's
   * own resource. Its type also sets resourceType and the tip shown.
   */
  public void handleSelectedResource(AccessSubscriptionMsg msg) {
    IOSBLogicalResourceEntity entity = (IOSBLogicalResourceEntity) SharedDataStore.getInstance().
            get("detail_data");
    // Fall back to the door or elevator carried by the message
    if (entity == null) {
      if (msg.getResource() instanceof ParkingArea) {
        entity = (OSACElevatorEntity) msg.getResource();
      } else if (msg.getResource() instanceof ControlResource) {
        entity = (OSACDoorEntity) msg.getResource();
      }
    }
    if (entity != null) {
      if (entity instanceof OSACDoorEntity) {
        resourceType = LOGICAL_RESOURCE_TYPE.DOOR;
        view.showTip(context.getResources().getString(R.string.os_hcm_Door));
        OSACDoorEntity doorEntity = (OSACDoorEntity) entity;
        resourceList.clear();
        resourceList.add((Resource) doorEntity);
        view.setEnabled(true);
      } else if (entity instanceof OSACElevatorEntity) {
        resourceType = LOGICAL_RESOURCE_TYPE.ELEVATOR;
        view.showTip(context.getResources().getString(R.string.os_hcm_Elevator));
        OSACElevatorEntity elevatorEntity = (OSACElevatorEntity) entity;
        resourceList.clear();
        resourceList.add((Resource) elevatorEntity);
        view.setEnabled(true);
      }
    } else {
      if (msg.getResource() == null) {
        view.setEnabled(false);
      } else {
        resourceList.clear();
        resourceList.add(msg.getResource());
        view.setEnabled(true);
      }
    }
    PersonInfo personInfo = msg.getPersonInfo();
    if (personInfo != null) {
      // Persons are appended and never cleared here, so repeated messages build up in the person
      // filter.
      personList.add((OSBPersonEntity) personInfo);
      view.setRefreshing(true);
      view.setEmptyVisible(true);
    }
  }

  public void setLoadingListener(BooleanPairCallback loadingListener) {
    this.loadingListener = loadingListener;
  }

  @Override
  public void setLoadingVisible(boolean enabled) {
    activity.setSearchEnabled(enabled);
  }

  @Override
  public void notifyLoading(boolean loading, boolean endReached) {
    if (this.loadingListener != null) this.loadingListener.onResult(loading, endReached);
  }

  @Override
  public void showKeyword() {
    activity.showName(keyword);
  }

  public void setSearchEnabled(boolean enable) {
    view.setSelectAllChecked(enable);
  }

  @Override
  public void showCertificationResult() {
    this.activity.showCertificationResult(this.certificationResult);
  }

  @Override
  public void showAuthType() {
    this.activity.showAuthType(authType);
  }

  @Override
  public void showTimeFilter() {
    this.activity.showTimeFilter(timeFilterInterval, startTime, endTime);
  }

  @Override
  public void search() {
    // Searching with no resource clears the list instead of querying.
    if (resourceList == null || resourceList.size() == 0) {
      view.clearData();
      return;
    }
    if (this.loadingListener != null) {
      this.loadingListener.onResult(true, false);
    }
    // Select-all is unchecked before each new first-page search.
    view.setSelectAllChecked(false);
//	Analysis
    FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_ACCESSCONTROLSEARCH);

    CardSwipeQueryTask cardSwipeQueryTask = new CardSwipeQueryTask(PAGE_SERIAL.PAGE_FIRST,
            DateUtils.toXCTime(startTime),
            DateUtils.toXCTime(endTime), this.resourceList,
            this.authType, certificationResult,
            this.keyword, this.personList, view.getSelectedCount());

    cardSwipeQueryTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
  }

  @Override
  public void showResourceType() {
    activity.showResourceTypeFilter(resourceType);
  }

  @Override
  public void showPersonList() {
    activity.showPersons(personList);
  }

  @Override
  public void onDestroy() {
    SearchTextNotifier.getInstance().deleteObserver(this);
    CardSwipeRecordNotifier.getInstance().deleteObserver(this);
    CertificationResultNotifier.getInstance().deleteObserver(this);
    AuthTypeNotifier.getInstance().deleteObserver(this);
    TimeFilterNotifier.getInstance().deleteObserver(this);
    CardSwipeRecordImageSubject.getInstance().deleteObserver(this);
    LogicalResourceNotifier.getInstance().deleteObserver(this);
    LogicalResourceTypeNotifier.getInstance().deleteObserver(this);

  }

  @Override
  public void onResume() {
    super.onResume();
    if (resourceList == null || resourceList.isEmpty()) {
      return;
    } else {
      // When the time zone setting or offset has changed, the view is reset, because the listed
      // times were formatted with the old zone. This check is skipped while no resource is
      // selected.
      if (TimeZoneFormat.checkSettingChanged() || TimeZoneFormat.checkOffsetChanged()) {
        view.onReset();
      }
    }
  }

  @Override
  public void update(Observable obs, Object arg) {
    if (obs instanceof SearchTextNotifier) {
      this.keyword = (String) arg;
      view.setErrorMessage(keyword);
    } else if (obs instanceof AuthTypeNotifier) {
      this.authType = (AUTH_TYPE) arg;
      view.setAuthType(authType);
    } else if (obs instanceof CertificationResultNotifier) {
      this.certificationResult = (CERTIFICATION_RESULT) arg;
      view.setCertificationResult(certificationResult);
    } else if (obs instanceof TimeFilterNotifier) {
      Map<String, Object> map = (Map<String, Object>) arg;
      // Only time-filter events tagged with "from" equal to 3 belong to this screen. A missing
      // "from" key throws NullPointerException here.
      if (!map.get("from").equals(3)) {
        return;
      }
      // This writes the shared static field, so the change also affects other instances and any
      // running query.
      this.timeFilterInterval = (TIME_FILTER_INTERVAL)
              map.get("time_filter_interval");
      this.startTime = (Calendar) map.get("start_time");
      this.endTime = (Calendar) map.get("end_time");
      String timeFilter = null;
      // Preset intervals show their localized name. A CUSTOM interval shows "start-end" built from
      // both calendars.
      if (timeFilterInterval != TIME_FILTER_INTERVAL.CUSTOM) {
        timeFilter = this.context.getString(timeFilterInterval.getResId());
      } else {
        timeFilter = String.format("%s-%s", DateUtils.formatCalendar(this.startTime)
                , DateUtils.formatCalendar(this.endTime));
      }
      view.setTimeText(timeFilter);
    } else if (obs instanceof CardSwipeRecordImageSubject) {
      Map<String, Object> map = (Map<String, Object>) arg;
      final Bitmap image = (Bitmap) map.get("image_load_bitmap");
      final CardSwipeRecordItem record = (CardSwipeRecordItem) map.get(
              "image_load_card_swipe_record");
      // Image callbacks may come from a worker thread, so the view update is posted to the
      // handler's thread. The Handler was created with the constructor's thread's Looper.
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.setPersonPhoto(image, record);
          }
        }
      });

    } else if (obs instanceof LogicalResourceNotifier) {
      Integer viewID = (Integer) arg;
      // Resource selections made for other screens (view id other than 3) are ignored.
      if (viewID != 3) {
        return;
      }
      resourceList.clear();
      resourceList.addAll(SelectionManager.getInstance().getSelected());
      // Search is enabled only while at least one resource is selected.
      if (resourceList.size() > 0) {
        this.view.setEnabled(true);
      } else {
        this.view.setEnabled(false);
      }
    } else if (obs instanceof CardSwipeRecordNotifier) {
      ArrayList<OSBPersonEntity> list = (ArrayList<OSBPersonEntity>) arg;
      personList.clear();
      personList.addAll(list);
      // The refreshing state mirrors whether any person filter remains.
      view.setRefreshing(personList.size() > 0);
    }
    if (obs instanceof LogicalResourceTypeNotifier) {
      LOGICAL_RESOURCE_TYPE type = (LOGICAL_RESOURCE_TYPE) arg;
      // Choosing the same type again keeps the current selection. A real change clears both the
      // selection manager and resourceList, and disables search until resources are chosen again.
      if (resourceType == type) {
        return;
      }
      resourceType = type;
      SelectionManager.getInstance().clearAll();
      resourceList.clear();
      if (resourceType == LOGICAL_RESOURCE_TYPE.DOOR) {
        view.showTip(context.getResources().getString(R.string.os_hcm_Door));
      } else {
        view.showTip(context.getResources().getString(R.string.os_hcm_Elevator));
      }
      this.view.setEnabled(false);
    }
  }

  /**
   * One query run. Its constructor snapshots the filters into XCTime and entity lists, so later
   * filter changes do not affect a query that is already running. personEntities is the
   * presenter's live list, though, not a copy.
   */
  class CardSwipeQueryTask extends AsyncTask<Void, Void, Boolean> {
    private String errorMessage;
    private PAGE_SERIAL pageSerial;

    private XCTime startTime;
    private XCTime endTime;
    private ArrayList<IOSBLogicalResourceEntity> resourceEntities = new ArrayList<>();
    private ArrayList<Integer> authTypeValues = new ArrayList<>();
    private CERTIFICATION_RESULT certificationResult;
    private String keyword;
    private List<OSBPersonEntity> personEntities;
    private int pageSize;
    private XCError error;

    public CardSwipeQueryTask(PAGE_SERIAL pageSerial, XCTime startTime,
                              XCTime endTime, List<Resource> resourceEntities, AUTH_TYPE authType,
                              CERTIFICATION_RESULT certificationResult,
                              String keyword,
                              List<OSBPersonEntity> personEntities, int pageSize) {
      this.pageSerial = pageSerial;
      this.startTime = startTime;
      this.endTime = endTime;
      this.certificationResult = certificationResult;
      this.keyword = keyword;

      this.personEntities = personEntities;
      this.pageSize = pageSize;

      // Every Resource must also be an IOSBLogicalResourceEntity, or this cast throws
      // ClassCastException.
      for (Resource resource : resourceEntities) {
        this.resourceEntities.add((IOSBLogicalResourceEntity) resource);
      }

      // ALL is not sent as a value. It expands to the value of every other AUTH_TYPE constant. For
      // example, with three concrete types, three values are sent.
      if (authType == AUTH_TYPE.ALL) {
        EnumSet<AUTH_TYPE> all = EnumSet.allOf(AUTH_TYPE.class);
        all.remove(AUTH_TYPE.ALL);
        for (AUTH_TYPE type : all) {
          this.authTypeValues.add(type.getValue());
        }
      } else {
        this.authTypeValues.add(authType.getValue());
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      view.showLoading();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      XCError tempError = CardSwipeRecordBusiness.getInstance().queryRecords(pageSerial,
              startTime,
              endTime, resourceEntities, authTypeValues,
              certificationResult.getValue()
              ,
              keyword
              , personEntities, pageSize, timeFilterInterval);

      // emptyError and integrateNoData both count as success. When there is no data, the empty
      // result is handled in onQueryFinished instead of being shown as an error.
      if (KnownErrors.isSameError(tempError, KnownErrors.emptyError) || KnownErrors
              .isSameError(tempError, KnownErrors.integrateNoData)) {
        return true;
      } else {
        error = tempError;
        errorMessage = ErrorMessages.describe(tempError);
        return false;
      }
    }

    @Override
    protected void onPostExecute(Boolean success) {
      onQueryFinished(success);
    }

    protected void onQueryFinished(Boolean success) {
      view.onFinish();
      view.dismissLoading();
      if (success) {
        ArrayList<OSACCardSwipeRecordEntity> recordEntities = CardSwipeRecordBusiness
                .getInstance()
                .getRecords();
        List<AccessRecord> list = new ArrayList<>();
        for (OSACCardSwipeRecordEntity e : recordEntities) {
          list.add((AccessRecord) e);
        }
        // When there are no records, the existing list is left as it is and only the no-data
        // layout is shown.
        if (list.size() > 0) {
          view.setPersonList(list);
          view.setSearchVisible(CardSwipeRecordBusiness.getInstance().hasMore());
          view.setNoDataVisible(false);
        } else {
          view.setNoDataVisible(true);
        }
      } else {
        handleError(error);
      }
    }
  }
}
