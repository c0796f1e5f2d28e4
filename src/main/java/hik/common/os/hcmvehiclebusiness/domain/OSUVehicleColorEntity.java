package hik.common.os.hcmvehiclebusiness.domain;

public class OSUVehicleColorEntity
{
    public native String getID();

    public native String getName();
}
