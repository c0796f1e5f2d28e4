package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Toolbar view and its presenter for playback buttons.
 */
public interface ToolbarContract {


    interface ToolbarPresenter extends BaseModel {

        void onBackClick();

        void onCollectClick();

        void onEventClick();

        void onAddClick();
    }


    interface ToolbarView extends MvpView<ToolbarPresenter> {

        /**
         * Shows the name of the current item in the toolbar title.
         */
        void setTitle(String currentName);

        /**
         * Portrait shows the normal title row and landscape the play controls' title.
         */
        void showPortrait(boolean visibility);

        void showLandscape(boolean visibility);

        /**
         * toDelete swaps the title for the delete strip while a window is dragged.
         */
        void setDeleteState(boolean toDelete, boolean releaseToDelete);

        void setBackIcon(boolean isLandscape);

        void setCollectSelected(boolean selected);

        void setEventVisible(boolean visibility);

        void showFavoriteResult(boolean success);

        void showCancelFavoriteResult(boolean success);

        void setAddEnabled(boolean enabled);

        void setAddTagState(boolean toTag);
    }
}
