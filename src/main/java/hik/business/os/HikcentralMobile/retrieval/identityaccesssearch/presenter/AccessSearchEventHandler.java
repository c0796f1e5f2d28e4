package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.business.notify.CarRecordImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.PersonImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.VisitorImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonInfoAction;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonInfoAction.PersonInfoListener;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.BitmapCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.ResultCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.AccessControlRecordDetailView;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.PlaybackTimeParams;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.RecordItem;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Handles the record detail screen. It starts video playback for a record, loads person details,
 * and passes loaded images to the detail view. It registers with four image subjects; onDestroy
 * unregisters it from them.
 */
public class AccessSearchEventHandler implements PersonInfoListener, ResultCallback, Observer {
  private BitmapCallback view;
  private Handler handler = new Handler();

  public AccessSearchEventHandler(Context context, View view) {
    this.view = AccessControlRecordDetailView.create
            (context, view);
    this.view.onSelectorItem(this);

    CameraImageSubject.getInstance().addObserver(this);
    PersonImageSubject.getInstance().addObserver(this);
    CarRecordImageSubject.getInstance().addObserver(this);
    VisitorImageSubject.getInstance().addObserver(this);
  }

  public void onDestroy() {
    CameraImageSubject.getInstance().deleteObserver(this);
    PersonImageSubject.getInstance().deleteObserver(this);
    CarRecordImageSubject.getInstance().deleteObserver(this);
    VisitorImageSubject.getInstance().deleteObserver(this);
  }

  @Override
  public void onResult(Resource resource, AccessRecord more) {
    // A null resource means play back every camera linked to the record. Otherwise only the given
    // camera is played.
    List<CameraResource> cameraResources = more.getCameraResources();
    PlaybackTimeParams params = new PlaybackTimeParams();
    List<RecordItem> recordItems = new ArrayList<>();
    if (resource == null) {
      for (CameraResource resourceEntity : cameraResources) {
        RecordItem item = new RecordItem();
        item.setRecord((Resource) resourceEntity);
        recordItems.add(item);
      }
    } else {
      RecordItem recordItem = new RecordItem();
      recordItem.setRecord(resource);
      recordItems.add(recordItem);
    }

    params.setRecords(recordItems);
    // Requires the record to be an OSACCardSwipeRecordEntity, so the receive time is available for
    // seeking.
    OSACCardSwipeRecordEntity recordEntity = (OSACCardSwipeRecordEntity) more;
    params.setStartMillis(recordEntity.getReceiveTime().timeStamp);
    params.setStartTime(new XCTime(recordEntity.getReceiveTime().timeStamp, recordEntity
            .getReceiveTime()
            .timeOffset));
    params.setHardDecode(HiConfig.getInstance().isHardDecode());
    // The playback parameters go to VideoActivity through the shared store under "play_param", not
    // through the intent.
    SharedDataStore.getInstance().put("play_param", params);
    Intent intent = new Intent();
    // Starts from the framework's current activity, because this handler holds no Activity
    // reference.
    intent.setClass(HiFrameworkApplication.getInstance().getCurrentActivity(), VideoActivity.class);
    HiFrameworkApplication.getInstance().getCurrentActivity().startActivity(intent);
  }

  public void queryPersonInfo(PersonInfo data) {
    // A record with no person skips the lookup. The answer arrives asynchronously in
    // onPersonInfoLoaded.
    if (data != null) {
      PersonInfoAction personInfoAction = new PersonInfoAction((OSBPersonEntity) data, this);
      new ActionTask(personInfoAction).execute();
    }
  }

  public void showDetail(AccessRecord data) {
    if (view != null) {
      queryPersonInfo(data.getPersonInfo());
      view.onPersonItem(data);
    }
  }

  @Override
  public void onPersonInfoLoaded(OSBPersonEntity entity, XCError error) {
    // Person info is shown only when the lookup returned no error. Failed lookups are silently
    // ignored.
    if (KnownErrors.isEmptyError(error)) {
      if (view != null) {
        view.onAuthItem((PersonInfo) entity);
      }
    }
  }


  @Override
  public void update(Observable obs, Object data) {
    if (obs instanceof CameraImageSubject) {
      final Map<String, Object> map = (Map<String, Object>) data;
      final Bitmap image = (Bitmap) map.get("image_load_bitmap");
      final OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.onBitmapResult(image, (CameraResource) camera);
          }
        }
      });
    } else if (obs instanceof PersonImageSubject) {
      final Map<String, Object> map = (Map<String, Object>) data;
      final Bitmap image = (Bitmap) map.get("image_load_bitmap");
      final PersonInfo personInfo = (PersonInfo) map.get("image_load_person");
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.onBitmapResult(image, personInfo);
          }
        }
      });

    } else if (obs instanceof CarRecordImageSubject) {
      final Map<String, Object> map = (Map<String, Object>) data;
      final Bitmap image = (Bitmap) map.get("image_load_bitmap");
      final CardSwipeRecordItem record = (CardSwipeRecordItem) map.get("image_load_carrecord");
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.onBitmapResult(image, record);
          }
        }
      });
    } else if (obs instanceof VisitorImageSubject) {
      final Map<String, Object> map = (Map<String, Object>) data;
      final Bitmap image = (Bitmap) map.get("image_load_bitmap");
      final VisitorRecord visitorRecord = (VisitorRecord) map.get("image_load_visitor");
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.onBitmapResult(image, visitorRecord);
          }
        }
      });

    }

  }
}
