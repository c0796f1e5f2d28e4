package hik.common.os.hcmalarmdevicebusiness;

/**
 * Passed to native code, which creates model objects through these methods. Each method returns
 * Object and hands off to the factory.
 */
public class OSADModelBridge {

    private OSADModelFactory mModelFactory;

    public OSADModelBridge(OSADModelFactory factory) throws Exception {
        if (factory == null) {
            throw new Exception("factory is null");
        } else {
            // The factory is checked to be non-null here, so the create methods never see a null
            // factory.
            mModelFactory = factory;
        }
    }

    public Object createOSADCoordinate() {
        return mModelFactory.createOSADCoordinate();
    }

    public Object createOSADRadarEntity() {
        return mModelFactory.createOSADRadarEntity();
    }

    public Object createOSADRadarListResult() {
        return mModelFactory.createOSADRadarListResult();
    }

    public Object createOSADRadarTrail() {
        return mModelFactory.createOSADRadarTrail();
    }

    public Object createOSADRadarTrailMsgEntity() {
        return mModelFactory.createOSADRadarTrailMsgEntity();
    }
}
