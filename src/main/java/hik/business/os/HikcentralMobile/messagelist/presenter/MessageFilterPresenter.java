package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageFilterContract;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * MessageFilterPresenter
 */
public class MessageFilterPresenter extends BasePresenter implements
        MessageFilterContract.Presenter {

    private MessageFilterContract.View view;

    public MessageFilterPresenter(MessageFilterContract.View view) {
        this.view = view;
        // The current flags are shown as soon as the presenter is built.
        loadFilterState();
    }

    private void loadFilterState() {
        SubscribeManager.SubscribeState state = SubscribeManager.getInstance().getState();
        view.showFilter(state.getDoorEnabled(), state.getFacialEnabled(),
                state.getAlarmEnabled(), state.getCardSwipeEnabled());
    }

    @Override
    public void applyFilter(boolean isDoorEnabled, boolean isFacialEnabled,
                            boolean isAlarmEnabled, boolean isCardSwipeEnabled) {
        SubscribeManager.getInstance().applyFlags(isDoorEnabled, isFacialEnabled,
                isAlarmEnabled, isCardSwipeEnabled, new SubscribeManager.ResultCallback() {
                    @Override
                    public void onResult(boolean isDoorEnabled, boolean isFacialEnabled,
                                         boolean isAlarmEnabled, boolean isCardSwipeEnabled) {
                        if (!view.isActive()) return;
                        // Success means all four flags came back true, so a request that turns a
                        // type off is reported as not succeeded.
                        boolean isSucceeded = isDoorEnabled && isFacialEnabled
                                && isAlarmEnabled && isCardSwipeEnabled;
                        view.showFilterResult(isSucceeded, isDoorEnabled, isFacialEnabled,
                                isAlarmEnabled, isCardSwipeEnabled);
                    }
                });
    }

    @Override
    public boolean isVersionSupported() {
        return VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0");
    }
}
