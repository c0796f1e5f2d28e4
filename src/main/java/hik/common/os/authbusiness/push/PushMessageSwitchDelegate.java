package hik.common.os.authbusiness.push;

import hik.business.hi.portal.config.analysis.LoginResultListener;
import hik.business.hi.portal.config.analysis.SwitchChangeListener;

/**
 * Maps the push switch in settings to registering or unregistering. The listener receives the
 * switch state and an error string that is empty on success.
 */
public class PushMessageSwitchDelegate implements SwitchChangeListener {

    @Override
    public void onSwitchChange(final boolean isOpen, final LoginResultListener listener) {
        if(isOpen){
            AuthPushManager.getInstance().registerPush(new IPushEventFinishCallback() {
                @Override
                public void onEventFinish(String errorString) {
                    listener.onLoginResult(isOpen, errorString);
                }
            });
        }else{
            AuthPushManager.getInstance().unRegisterPush(new IPushEventFinishCallback() {
                @Override
                public void onEventFinish(String errorString) {
                    listener.onLoginResult(isOpen, errorString);
                }
            });
        }
    }
}
