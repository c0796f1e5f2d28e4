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
        /**
         * 可用状态
         */
        void setFunctionEnabled(PlayFunction function, boolean enabled);

        /**
         * 设置加载
         */
        void setLoading(boolean loading);

        /**
         * 播放模式
         */
        void setFunctions(List<PlayFunction> list);

        /**
         * 是否可用
         */
        void setFunctionChecked(PlayFunction function, boolean checked);

        /**
         * 设置模式
         */
        void setPlayMode(PLAY_MODE mode);

        /**
         * 设置资源模式
         */
        void setResourcePlayMode(Resource resource, PLAY_MODE mode);

        /**
         * 位置
         */
        int[] getFunctionPosition(PlayFunction playFunction);
    }

    /**
     * 播放模式
     */
    interface Presenter extends BaseModel {


        /**
         * 模式
         */
        void onFunctionSelected(PlayFunction function);


    }
}
