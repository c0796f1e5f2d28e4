package hik.business.hi.portal.media.presenter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Contract between the media manager screen and its presenter.
 */
public interface MediaContract {

    interface Presenter {

        void delete(List<MediaViewModel> list);

        void loadMedia(String tag, boolean reLoad);

        void share(Context context, MediaViewModel mediaViewModel);

        void shareMultiple(Context context, List<MediaViewModel> list);
    }

    /**
     * getStringRes lets the presenter build messages from resource ids without holding a Context.
     */
    interface View2 {
        String getStringRes(int resId);

        void showDeleted(String message, List<MediaViewModel> list);

        void showEmpty();

        void showMedia(Map<String, List<MediaViewModel>> map);

        void showMessage(String message);
    }
}
