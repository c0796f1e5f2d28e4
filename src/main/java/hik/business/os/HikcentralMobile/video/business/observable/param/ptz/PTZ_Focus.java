package hik.business.os.HikcentralMobile.video.business.observable.param.ptz;

/**
 * @类描述 PTZ Focus Action Bean<p>
 */
public class PTZ_Focus {

    /**
     * 操作类型
     */
    public enum Focus_Action{
        /**
         * UP and DOWN run until a STOP ends the focus move.
         */
        UP,// focus_near，调焦拉近
        DOWN,// focus_far，调焦拉远
        STOP // 停止操作
    }
}
