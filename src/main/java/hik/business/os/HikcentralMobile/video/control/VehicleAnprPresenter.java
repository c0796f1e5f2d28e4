package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.video.contract.RecordContract;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageANPR;
import hik.common.os.xcfoundation.XCError;

import java.util.LinkedList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 车辆ANPR相关功能组件presenter
 * <p>
 * 支持车辆ANPR消息接收，查看最近消息，收藏/取消收藏
 */
public class VehicleAnprPresenter extends BasePresenter implements RecordContract.RecordPresenter {
    private RecordContract.RecordView view;
    // 可控资源
    private IOSBLogicalResourceEntity resource;
    // 车辆记录消息订阅对象
    private Disposable subscription;
    // 最近的车辆记录（最多保留4条）
    private LinkedList<OSUVehicleMessageANPR> recentVehicleLogs = new LinkedList<>();

    public VehicleAnprPresenter(RecordContract.RecordView view) {
        this.view = view;

        this.view.setPresenter(this);

        // Subscribes before any resource is set; until setResource runs, only messages whose
        // logical resource is null pass the resource check.
        subscribeMessages();
    }

    /**
     * 接收到订阅消息的回调方法
     *
     * @param message 订阅消息
     */
    private void onMessageReceived(IOSBMessageEntity message) {
        // 只处理车辆ANPR消息
        if (!(message instanceof OSUVehicleMessageANPR)) {
            return;
        }

        // 如果不是当前资源的消息，直接忽略
        if (resource != ((OSUVehicleMessageANPR) message).getVehicleLog().getLogicalResource()) {
            return;
        }

        addRecord(message);
    }

    /**
     * 注册车辆通行记录消息订阅
     */
    private void subscribeMessages() {
        // The null guard makes repeated subscribe calls idempotent, so one stream is never
        // subscribed twice.
        if (null == subscription) {
            subscription = SubscribeManager.getInstance().getMessageSubject()
                    .subscribe(new Consumer<IOSBMessageEntity>() {
                        @Override
                        public void accept(IOSBMessageEntity message) {
                            onMessageReceived(message);
                        }
                    });
        }
    }

    /**
     * 更改记录列表的显示数据
     * 会更新badge的显示状态
     *
     * @param message 通行记录消息
     */
    private void addRecord(IOSBMessageEntity message) {
        // 控制最大显示条数
        if (recentVehicleLogs.size() >= 4) {
            recentVehicleLogs.removeLast();
        }

        // 更新最新的记录到第一条
        recentVehicleLogs.addFirst((OSUVehicleMessageANPR) message);
        // 更新显示
        view.addItem((VehicleSubscriptionMsg) message);

        // The badge is shown only in portrait.
        if (!PlayControlState.isLandscape()) {
            view.setVisible(true);
        }
    }

    /**
     * 注销车辆通行记录消息订阅
     */
    private void unsubscribeMessages() {
        if (null != subscription) {
            subscription.dispose();
            // Clearing the field lets a later subscribeMessages subscribe again.
            subscription = null;
        }
    }

    public void onPlayModeChanged() {
        // 切换模式时隐藏badge，仅在直播模式下订阅消息
        view.setVisible(false);
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    public void setResource(Resource resource) {
        // Returns early for the same object, so the badge and the subscription are left as they
        // are. updateResource below always reapplies them.
        if (this.resource == resource) {
            return;
        }
        this.resource = (IOSBLogicalResourceEntity) resource;
        view.setVisible(false);
        if (PlayFunctionAvailability.isAnprAvailable(resource)) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    public void updateResource(Resource resource) {
        this.resource = (IOSBLogicalResourceEntity) resource;
        view.setVisible(false);
        if (PlayFunctionAvailability.isAnprAvailable(resource)) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    @Override
    public void onDestroy() {
        unsubscribeMessages();
    }

    @Override
    public void onVehicleClick(final VehicleSubscriptionMsg message) {
        final OSUVehicleMessageANPR vehicleMessage = (OSUVehicleMessageANPR) message;

        // 异步操作
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> emitter) {
                XCError error = new XCError();
                IOSUVehicleLog vehicleLog = vehicleMessage.getVehicleLog();
                // Flips the current mark status. It runs on the io scheduler; the view is updated
                // on the main thread only when the error is empty.
                vehicleLog.editMarkStatus(!vehicleLog.getMarkStatus(), error);
                emitter.onNext(error);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError xcError) {
                        if (!KnownErrors.isEmptyError(xcError)) {
                            handleError(xcError);
                        } else {
                            view.hideItem(message);
                        }
                    }
                });
    }
}
