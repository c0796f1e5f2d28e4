package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.video.constant.PTZ_MODE;

/**
 * 云台控制
 */
public interface PtzContract {
    /**
     * PTZ control view. isPtzEnabled lets the presenter read back the state set through
     * setPtzMode.
     */
    interface View2 extends MvpView<Presenter> {

        /**
         * 设置加载
         */
        void setLoading(boolean loading);

        /**
         * 可用状态
         */
        void setEnabledState(boolean enabled);

        /**
         * 设置可用
         */
        void setPtzMode(PTZ_MODE mode, boolean enabled);

        /**
         * 是否可用
         */
        boolean isPtzEnabled();
    }

    /**
     * Each call sends one PTZ command. startPtz and stopPtz bracket continuous control.
     */
    interface Presenter extends BaseModel {

        /**
         * 移动
         */
        void setMove(PTZ.MOVE move);

        /**
         * 光圈
         */
        void setIris(PTZ.IRIS iris);

        /**
         * 聚焦
         */
        void setFocus(PTZ.FOCUS focus);

        /**
         * 变焦
         */
        void setZoomLevel(PTZ.ZOOM zoom);

        /**
         * 重置
         */
        void resetPtz();

        /**
         * 开始
         */
        void startPtz();

        /**
         * 停止
         */
        void stopPtz();

        /**
         * 云台速度
         */
        void setPtzSpeed(int speed);
    }
}
