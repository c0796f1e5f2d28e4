package hik.common.os.hcmvehiclebusiness;

/**
 * Lets native code build Java model objects through the factory; each method returns Object so the
 * native side needs no concrete Java types.
 */
public class OSUModelBridge
{
    private OSUModelFactory mModelFactory;

    /**
     * The factory is required because every create method dereferences it.
     */
    public OSUModelBridge(OSUModelFactory modelFactory) throws Exception
    {
        if(modelFactory == null)
        {
            throw new Exception("factory is null");
        }

        mModelFactory = modelFactory;
    }

    public Object createMarkRule()
    {
        return mModelFactory.createMarkRule();
    }

    public Object createUVSSEntity()
    {
        return mModelFactory.createUVSSEntity();
    }

    public Object createUVSSListResult()
    {
        return mModelFactory.createUVSSListResult();
    }

    public Object createVehicleBrandEntity()
    {
        return mModelFactory.createVehicleBrandEntity();
    }

    public Object createVehicleBrandListResult()
    {
        return mModelFactory.createVehicleBrandListResult();
    }

    public Object createVehicleColorEntity()
    {
        return mModelFactory.createVehicleColorEntity();
    }

    public Object createVehicleColorListResult()
    {
        return mModelFactory.createVehicleColorListResult();
    }

    public Object createVehicleEntity()
    {
        return mModelFactory.createVehicleEntity();
    }

    public Object createVehicleGroupEntity()
    {
        return mModelFactory.createVehicleGroupEntity();
    }

    public Object createVehicleGroupListResult()
    {
        return mModelFactory.createVehicleGroupListResult();
    }

    public Object createVehicleLogANPR()
    {
        return mModelFactory.createVehicleLogANPR();
    }

    public Object createVehicleLogListResult()
    {
        return mModelFactory.createVehicleLogListResult();
    }

    public Object createVehicleLogParamEntity()
    {
        return mModelFactory.createVehicleLogParamEntity();
    }

    public Object createVehicleLogUVSS()
    {
        return mModelFactory.createVehicleLogUVSS();
    }

    public Object createVehicleMsgANPR()
    {
        return mModelFactory.createVehicleMsgANPR();
    }

    public Object createVehicleMsgUVSS()
    {
        return mModelFactory.createVehicleMsgUVSS();
    }

    public Object createVehicleTypeEntity()
    {
        return mModelFactory.createVehicleTypeEntity();
    }

    public Object createVehicleTypeListResult()
    {
        return mModelFactory.createVehicleTypeListResult();
    }
}
