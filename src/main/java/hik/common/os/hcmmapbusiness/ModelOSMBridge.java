package hik.common.os.hcmmapbusiness;

/**
 * Each method returns Object so the factory's concrete types are hidden behind a single untyped
 * surface.
 */
public class ModelOSMBridge {
    private ModelOSMFactory mModelFactory;
    
    /**
     * Rejects a null factory up front so every create method below can call it without a null
     * check.
     */
    public ModelOSMBridge(ModelOSMFactory mModelFactory) throws Exception{
        if (mModelFactory == null) {
            throw new Exception("factory is null");
        }
        this.mModelFactory = mModelFactory;
    }

    public Object createElementLocationResult(){
        return mModelFactory.createElementLocationResult();
    }

    public Object createEmapEntity(){
        return mModelFactory.createEmapEntity();
    }

    public Object createEmapEntityListResult(){
        return mModelFactory.createEmapEntityListResult();
    }

    public Object createEmapService(){
        return mModelFactory.createEmapService();
    }

    public Object createGISInfoEntity(){
        return mModelFactory.createGISInfoEntity();
    }

    public Object createMapHotSpotEntity(){
        return mModelFactory.createMapHotSpotEntity();
    }

    public Object createMapHotZoneEntity(){
        return mModelFactory.createMapHotZoneEntity();
    }

    public Object createMapLabelEntity(){
        return mModelFactory.createMapLabelEntity();
    }

    public Object createMapService(){
        return mModelFactory.createMapService();
    }
}
