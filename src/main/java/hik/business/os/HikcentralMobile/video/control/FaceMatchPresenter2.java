package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.messagelist.view.FaceMatchMsgDetailDialogFragment;
import hik.business.os.HikcentralMobile.video.contract.ConfigContract;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the latest facial-match message for the current logical resource and keeps at most one
 * subscription to the shared message subject.
 */
public class FaceMatchPresenter2 extends BasePresenter implements ConfigContract.ConfigPresenter {

    private ConfigContract.ConfigView view;
    private IOSBLogicalResourceEntity logicalResource;
    private Disposable disposable;
    private OSVFacialMatchMsgEntity facialMatchMsg;

    public FaceMatchPresenter2(ConfigContract.ConfigView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public void stop() {
        unsubscribeMessages();
    }

    @Override
    public void onFaceClick(Context context) {
        if (facialMatchMsg == null) {
            return;
        }
        // The detail dialog is created without arguments, so the message is passed through the
        // shared store under the "msg" key before the dialog is shown.
        SharedDataStore.getInstance().put("msg", this.facialMatchMsg);
        FaceMatchMsgDetailDialogFragment faceMatchMsgDetailDialogFragment = FaceMatchMsgDetailDialogFragment.newInstance();
        // The context must be a BaseActivity, or this cast throws.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.showDialog(faceMatchMsgDetailDialogFragment, "FaceMatchMsgDetailDialogFragment");
    }

    public void setResource(Resource resource) {
        // Reference comparison: passing the same resource again keeps the current subscription and
        // visibility untouched.
        if (logicalResource == resource) {
            return;
        }
        logicalResource = (IOSBLogicalResourceEntity) resource;
        // The panel stays hidden until a matching message arrives for the new resource.
        view.setFaceVisible(false);
        if (PlayFunctionAvailability.isFacialMatchAvailable(resource)) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    public void onLiveViewStarted() {
        view.setFaceVisible(false);
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    /**
     * Same as setResource but without the same-resource shortcut, so it always hides the panel and
     * re-evaluates the subscription.
     */
    public void setResourceSilently(Resource resource) {
        logicalResource = (IOSBLogicalResourceEntity) resource;
        view.setFaceVisible(false);
        if (PlayFunctionAvailability.isFacialMatchAvailable(resource)) {
            subscribeMessages();
        } else {
            unsubscribeMessages();
        }
    }

    private void subscribeMessages() {
        // Only one subscription is kept; calling this again while subscribed does nothing.
        if (disposable == null) {
            disposable = SubscribeManager.getInstance().getMessageSubject().subscribe(new Consumer<IOSBMessageEntity>() {
                @Override
                public void accept(final IOSBMessageEntity message) {
                    //判断是否已经取消了订阅
                    if (disposable != null && disposable.isDisposed()) {
                        return;
                    }
                    onFacialMatchMessage(message);
                }
            });
        }
    }

    private void onFacialMatchMessage(IOSBMessageEntity message) {
        // Messages for other resources are dropped; this is a reference comparison, not equals.
        if (logicalResource != message.getLogicalResource()) {
            return;
        }
        if (message instanceof OSVFacialMatchMsgEntity) {
            facialMatchMsg = (OSVFacialMatchMsgEntity) message;
            view.showFace((FaceSubscriptionMsg) message);
            // The message text is always updated, but the panel only becomes visible in
            // portrait.
            if (!PlayControlState.isLandscape()) {
                view.setFaceVisible(true);
            }
        }
    }

    private void unsubscribeMessages() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // Cleared so a later subscribeMessages creates a fresh subscription.
            disposable = null;
        }
    }
}
