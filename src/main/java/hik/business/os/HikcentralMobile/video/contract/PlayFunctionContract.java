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

        void updateFunctions(List<PlayFunction> functions);

        void setFunctionEnabled(PlayFunction function, boolean enabled);

        void updateFunctionState(PlayFunction function, boolean checked);

        void updateStreamType(PlayFunction function, STREAM_TYPE streamType);

        View getFunctionView(PlayFunction function);

        void setVisible(boolean visible);
    }

    /**
     * 播放、录像、抓图
     */
    interface Presenter extends BaseModel {

        void onFunctionClick(PlayFunction function);
    }
}
