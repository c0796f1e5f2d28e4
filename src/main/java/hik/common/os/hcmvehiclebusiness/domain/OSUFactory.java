package hik.common.os.hcmvehiclebusiness.domain;

/**
 * Native constructors for vehicle entities and services.
 */
public class OSUFactory
{
    public native static OSUCarCheckUnitEntity createCarCheckUnitEntity(String id);
    public native static OSUCarCheckUnitService createCarCheckUnitService();

    public native static OSUVehicleLogParamEntity createVehicleLogParamEntity();
    /**
     * Builds a log by ID on the given client handle; the result may be either log implementation.
     */
    public native static IOSUVehicleLog createVehicleLogEntity(int clientHandle, String id);
    public native static OSUVehicleService createVehicleService();

    public native static OSUVehicleMessageService createVehicleMessageService();

    public native static OSUVehicleGroupEntity createVehicleGroupEntity(int clientHandle);
    public native static OSUVehicleEntity createVehicleEntity();
    public native static OSUVehicleTypeEntity createVehicleType(int clientHandle);
    public native static OSUVehicleColorEntity createVehicleColor(int clientHandle);
    public native static OSUVehicleBrandEntity createVehicleBrand(int clientHandle);
}
