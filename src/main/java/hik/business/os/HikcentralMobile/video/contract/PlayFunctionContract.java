package hik.business.os.HikcentralMobile.video.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;

import java.util.List;

/**
 * 播放、录像、抓图
 */
public interface PlayFunctionContract {
    /**
     * 展示
     */
    interface View2 extends MvpView<Presenter> {

        /**
         * 设置加载
         */
        void setLoading(boolean loading);

        /**
         * 设置播放、录像、抓图
         */
        void setFunctions(List<PlayFunction> list);

        /**
         * 设置可用
         */
        void setFunctionEnabled(PlayFunction function, boolean enabled);

        /**
         * 选择功能
         */
        void setFunctionChecked(PlayFunction function, boolean enabled);

        /**
         * 设置类型
         */
        void setStreamType(PlayFunction function, STREAM_TYPE streamType);

        /**
         * 播放、录像、抓图
         */
        View getFunctionView(PlayFunction function);
    }

    /**
     * 播放、录像、抓图
     */
    interface Presenter extends BaseModel {
        /**
         * 播放函数
         */
        void onFunctionSelected(PlayFunction function);
    }
}
