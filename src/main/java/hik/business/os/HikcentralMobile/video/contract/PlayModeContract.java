package hik.business.os.HikcentralMobile.video.contract;

import java.util.List;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;

/**
 * 播放模式
 */
public interface PlayModeContract {
    /**
     * 播放模式
     */
    interface View2 extends MvpView<Presenter> {

        void setPlayMode(PLAY_MODE mode);

        void setDeviceMode(Resource resource, PLAY_MODE mode);

        void setFunctionSelected(PlayFunction function, boolean pressed);

        void setFunctionsVisible(List<PlayFunction> functions);

        void setFunctionEnabled(PlayFunction function, boolean enabled);

        void setVisible(boolean visible);

        /**
         * The on-screen position of the function's button, where a capture or record thumbnail flies to.
         */
        int[] getFunctionLocation(PlayFunction function);
    }

    /**
     * 播放模式
     */
    interface Presenter extends BaseModel {

        void onFunctionClick(PlayFunction function);
    }
}
