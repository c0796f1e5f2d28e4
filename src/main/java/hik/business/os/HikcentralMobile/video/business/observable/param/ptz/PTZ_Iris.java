package hik.business.os.HikcentralMobile.video.business.observable.param.ptz;

/**
 * @类描述 PTZ Iris Action Bean<p>
 */
public class PTZ_Iris {

    /**
     * 操作类型
     */
    public enum Iris_Action{
        /**
         * UP and DOWN run until a STOP ends the iris change.
         */
        UP, //调整光圈，iris_open
        DOWN, //调整小孔径，iris_close
        STOP // 停止操作
    }
}
