package hik.common.os.hcmvehiclebusiness.domain;

public class OSUVehicleBrandEntity
{
    public native String getID();

    public native String getName();
}
