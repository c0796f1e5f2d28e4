package hik.business.os.HikcentralMobile.video.business.observable.param.ptz;

/**
 * @类描述 3D缩放<p>
 */
public class PTZ_3D_Zoom {

    /**
     * 操作类型
     */
    public enum  Zoom_3D_Action{
        /**
         * START and STOP bracket one 3D zoom operation.
         */
        START, // 开始操作
        STOP // 结束操作
    }
}
