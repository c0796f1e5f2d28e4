package hik.common.os.acsintegratemoudle.logicalresource.manager;

import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.NetworkUtils;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 订阅管理类，订阅门禁点状态消息并回调给对应的presenter
 */
public class SubscribeManager implements IOSBMessageSubscriptionDelegate {

  /**
   * Holds the single shared instance; release() sets it back to null so the next getInstance()
   * builds a fresh manager that rereads the subscribe switch.
   */
  private static SubscribeManager instance;

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /** 是否启用自动订阅资源信息推送消息 */
  private boolean subscribeEnabled;

  /**
   * Created but never fed or exposed here; door updates go through doorStateSubject instead.
   */
  private PublishSubject<IOSBMessageEntity> messageSubject;

  private PublishSubject<OSACDoorEntity> doorStateSubject;

  private PublishSubject<Boolean> reconnectSubject;

  private List<IOSBLogicalResourceEntity> logicalResources;
  //---------------------订阅相关---------------------//
  /** 订阅所有门禁的任务 */
  private Disposable subscribeAllDisposable = null;
  /** 是否已经订阅，用于区分websocket断开和重连 */
  private boolean doorsSubscribed = false;

  /** 刷新定时器 */
  private Disposable refreshTimerDisposable = null;

  //---------------------订阅相关---------------------//

  private SubscribeManager() {
    // Must run before the delegate check below, since subscribeEnabled decides whether this
    // manager registers for pushed messages at all.
    loadSubscribeSwitch();
    messageSubject = PublishSubject.create();
    doorStateSubject = PublishSubject.create();
    reconnectSubject = PublishSubject.create();
    logicalResources = new ArrayList<>();
    if (!subscribeEnabled) {
      return;
    }
    // Registered only when the server supports subscription; otherwise onReceiveMessage and
    // onWebSocketConnectionStatus are never called on this instance.
    OSBMessageSubscriptionService.setDelegate(this);
  }

  /**
   * Synchronized so concurrent first callers cannot build two managers and register two delegates.
   */
  public static synchronized SubscribeManager getInstance() {
    if (instance == null) {
      instance = new SubscribeManager();
    }
    return instance;
  }

  /** 读取服务端是否支持订阅功能 */
  private void loadSubscribeSwitch() {
    subscribeEnabled = Server.isFunctionSupported(Server.Function.SUBSCRIBE);
  }

  /**
   * Clears the singleton without unregistering the delegate, so the old instance may still receive
   * callbacks until a new one replaces it.
   */
  public void release() {
    unSubscribeAll();
    instance = null;
  }

  /**
   * Does nothing when subscription is unsupported. On success doorsSubscribed becomes true, which
   * lets a later websocket disconnect start the refresh timer.
   */
  public void subscribeAll() {
    if (!subscribeEnabled) {
      return;
    }

    LogUtil.log("SubscribeManager", "subscribeAll In");
    Observable
        // 1.订阅所有
        .just(new XCError())
        .flatMap(new Function<XCError, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(XCError error) {
            // A false result is turned into an error so that retryWhen below schedules another
            // attempt.
            if (OSACDoorMsgSubscriptionService.subscribeAllDoorMsg()) {
              return Observable.just(true);
            }
            return Observable.error(new Exception(ErrorMessages.describe(error)));
          }
        })
        .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
          @Override
          public ObservableSource<?> apply(Observable<Throwable> error) {
            // 每30秒重新进行订阅
            return error.flatMap(new Function<Throwable, ObservableSource<?>>() {
              @Override
              public ObservableSource<?> apply(Throwable error) {
                // Each failure waits 30 seconds and then resubscribes, with no retry limit; only
                // disposing subscribeAllDisposable stops the loop.
                return Observable.just(1).delay(30L, TimeUnit.SECONDS);
              }
            });
          }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            // Kept so unSubscribeAll can stop a retry loop that is still pending.
            subscribeAllDisposable = disposable;
          }

          @Override
          public void onNext(Boolean success) {
            doorsSubscribed = true;
            LogUtil.log("SubscribeManager", "subscribeAllDoors Success");
          }

          @Override
          public void onError(Throwable error) {
            LogUtil.log("SubscribeManager", "subscribeAllDoors failed-->" + error.getMessage());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Order matters: the flag is cleared and the timers are cancelled first, so no refresh or
   * pending resubscribe can fire after the server unsubscribe call.
   */
  public void unSubscribeAll() {

    if (!subscribeEnabled) {
      return;
    }

    LogUtil.log("SubscribeManager", "unSubscribeAll In");
    // 订阅已经取消
    doorsSubscribed = false;

    // 如果有在刷新，取消刷新
    if (refreshTimerDisposable != null && !refreshTimerDisposable.isDisposed()) {
      refreshTimerDisposable.dispose();
    }

    // 如果有在重连订阅，取消订阅
    if (subscribeAllDisposable != null && !subscribeAllDisposable.isDisposed()) {
      subscribeAllDisposable.dispose();
      subscribeAllDisposable = null;
    }

    // Runs once with no retry; a failure is only logged.
    Observable
        // 1.取消所有
        .just(new XCError())
        .flatMap(new Function<XCError, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(XCError error) {
            // 2.取消所有门禁点的订阅
            if (OSACDoorMsgSubscriptionService.unSubscribeAllDoorMsg()) {
              return Observable.just(true);
            }
            return Observable.error(new Exception(ErrorMessages.describe(error)));
          }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(Boolean success) {
            LogUtil.log("SubscribeManager", "unsubscribeAllDoors Success");
          }

          @Override
          public void onError(Throwable e) {
            LogUtil.log("SubscribeManager", "unsubscribeAllDoors failed-->" + e.getMessage());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  public PublishSubject<OSACDoorEntity> getDoorStateSubject() {
    return doorStateSubject;
  }

  public PublishSubject<Boolean> getReconnectSubject() {
    return reconnectSubject;
  }

  /**
   * unSubscribeAll runs twice here, once directly and once inside release().
   */
  public void destroy() {
    unSubscribeAll();
    clearLogicalResources();
    release();
  }

  public void clearLogicalResources() {
    if (logicalResources != null) {
      logicalResources.clear();
    }
  }

  @Override
  public void onReceiveMessage(final IOSBMessageEntity message) {
    // The lock status is logged only when the resource is a door.
    if (message.getLogicalResource() instanceof OSACDoorEntity) {
      LogUtil.log("SubscribeManager", "onReceiveDoorStateChangeMsg" +
          ((OSACDoorEntity) message.getLogicalResource()).getDoorLockStatus());
    }
    // Moves delivery to the main thread so subscribers can update views directly.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (message instanceof OSACLogicalResourceStateChangeMsgEntity) {
          doorStateSubject.onNext((OSACDoorEntity) message.getLogicalResource());
        }
      }
    });
  }

  @Override
  public void onWebSocketConnectionStatus(boolean isConnected) {
    LogUtil.log("SubscribeManager", "websocketStatusChanged isConnected = " + isConnected);
    // Without network, a websocket state is not treated as a disconnect, so no refresh timer is
    // started; the flag is still cleared so that a later connect counts as a reconnect.
    if (!NetworkUtils.isConnected()) {
      doorsSubscribed = false;
      LogUtil.log("SubscribeManager", "websocketStatusChanged network not connect");
      if (refreshTimerDisposable != null && !refreshTimerDisposable.isDisposed()) {
        refreshTimerDisposable.dispose();
      }
    } else if (doorsSubscribed && !isConnected) {
      // 如果本地是已经订阅的，但是收到了断开连接的回调，并且网络正常，启动定时刷新
      doorsSubscribed = false;
      LogUtil.log("SubscribeManager", "websocket disconnected");
      if (refreshTimerDisposable != null && !refreshTimerDisposable.isDisposed()) {
        refreshTimerDisposable.dispose();
      }
      // Ticks every 10 seconds, first after 10 seconds, asking presenters to reload door states
      // until the socket reconnects or the timer is disposed.
      refreshTimerDisposable = Observable.interval(10L, 10L, TimeUnit.SECONDS)
          .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
              LogUtil.log("SubscribeManager", "mRefreshTimerDisposable onNext");
              reconnectSubject.onNext(true);
            }
          });
    } else if (!doorsSubscribed && isConnected) {
      LogUtil.log("SubscribeManager", "websocket reconnected");
      // 之前不是已经订阅的状态，并且websocket已经连接上，表示重连成功
      doorsSubscribed = true;
      if (refreshTimerDisposable != null && !refreshTimerDisposable.isDisposed()) {
        refreshTimerDisposable.dispose();
      }
      // 通知刷新门禁状态
      reconnectSubject.onNext(true);
    }
  }
}
