package hik.business.os.HikcentralMobile.video.business.observable.param.ptz;

/**
 * @类描述 自动水平<p>
 */
public class PTZ_AutoPan {
    public enum AutoPan_Action{
        /**
         * START begins continuous panning until a STOP is sent.
         */
        START, // 开始转动
        STOP // 停止转动
    }
}
