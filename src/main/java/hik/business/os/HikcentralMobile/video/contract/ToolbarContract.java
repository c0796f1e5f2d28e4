package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Toolbar view and its presenter for playback buttons.
 */
public interface ToolbarContract {


    interface ToolbarPresenter extends BaseModel {

        void onPlay();

        void onPause();

        void onSnapshot();

        void onRecord();
    }


    interface ToolbarView extends MvpView<ToolbarPresenter> {

        void setVisible(boolean visible);

        /**
         * When needResetClickedState is true, the buttons' clicked state is cleared along with the
         * change in visibility.
         */
        void setButtonsVisible(boolean visible, boolean needResetClickedState);

        /**
         * Each button is enabled on its own, so the presenter decides every button's state apart
         * from the others.
         */
        void setPlayEnabled(boolean enabled);

        void setPauseEnabled(boolean enabled);

        void setSnapEnabled(boolean enabled);

        void setRecordEnabled(boolean enabled);

        void setSoundEnabled(boolean enabled);

        void setFullScreenEnabled(boolean enabled);

        void setPtzEnabled(boolean enabled);

        void setTalkEnabled(boolean enabled);

        /**
         * Shows the name of the current item in the toolbar title.
         */
        void setTitle(String currentName);
    }
}
