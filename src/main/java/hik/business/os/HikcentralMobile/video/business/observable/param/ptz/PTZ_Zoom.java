package hik.business.os.HikcentralMobile.video.business.observable.param.ptz;

/**
 * @类描述 PTZ Zoom Action Bean<p>
 */
public class  PTZ_Zoom {

    /**
     * 操作类型
     */
    public enum Zoom_Action{
        /**
         * UP and DOWN run until a STOP ends the zoom.
         */
        UP,// zoom in，放大
        DOWN,// zoom out，缩小
        STOP // 停止操作
    }
}
