package hik.common.os.hcmvehiclebusiness.domain;

/**
 * Description:车辆类型实体：小车，面包车等
 */
public class OSUVehicleTypeEntity {
    /**
     * Implemented natively, so the value comes from the native object this wrapper is bound to.
     */
    public native String getID();
    public native String getName();

}
