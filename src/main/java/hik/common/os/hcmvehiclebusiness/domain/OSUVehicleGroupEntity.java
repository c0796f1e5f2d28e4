package hik.common.os.hcmvehiclebusiness.domain;

public class OSUVehicleGroupEntity
{
    public native String getListID();

    public native String getName();
}
