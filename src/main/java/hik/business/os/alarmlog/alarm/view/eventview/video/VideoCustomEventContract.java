package hik.business.os.alarmlog.alarm.view.eventview.video;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;

import java.util.List;

/**
 * Contract between the custom event picker view and the presenter that loads and triggers events.
 */
public interface VideoCustomEventContract {
    interface IPresenter extends BaseModel {
        void onLoadMore();

        void onRefresh();

        void onSendEvent(LabelInfo customEvent);
    }

    interface IView extends MvpView<IPresenter> {
        /**
         * The presenter checks this before showing feedback for a finished trigger.
         */
        boolean isActive();

        void refreshOrLoadFinish();

        void showFailedView(String message);

        void showLandscapeView(boolean isShow);

        void showPortraitView(boolean isShow);

        void showSubmitSuccess(boolean isSuccess);

        /**
         * isHasMore tells the list whether loading further pages is possible.
         */
        void updateEvents(List<LabelInfo> customEventList, boolean isHasMore);
    }
}
