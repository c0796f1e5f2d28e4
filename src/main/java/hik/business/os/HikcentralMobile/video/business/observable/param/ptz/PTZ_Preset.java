package hik.business.os.HikcentralMobile.video.business.observable.param.ptz;

/**
 * @类描述 PTZ Preset Bean<p>
 */
public class PTZ_Preset {

    /**
     * 预置点操作动作
     */
    public enum PRESET_ACTION{
        /**
         * Each action applies to a single preset chosen by the caller.
         */
        SET, //设置预置点
        DELETE,//删除预置点
        INVOK //调用预置点
    }
}
