package hik.common.os.personanalysisbusiness;

/**
 * Holds the model factory for the SDK. Each create method forwards to the factory method of the
 * same name and returns the result typed only as Object.
 */
@SuppressWarnings("unused")
public class OSPModelBridge {
    private OSPModelFactory mModelFactory;

    /**
     * Rejects a null factory here, so the create methods never dereference null later.
     */
    public OSPModelBridge(OSPModelFactory modelFactory) throws Exception {
        if(modelFactory == null)
        {
            throw new Exception("factory is null");
        }
        this.mModelFactory = modelFactory;
    }

    /**
     * Returns a fresh OSPFaceCaptureRecordEntity typed as Object. The caller must cast to the
     * concrete type.
     */
    Object createFaceCaptureRecordEntity(){
        return mModelFactory.createFaceCaptureRecordEntity();
    }
    Object createFaceFrequencyRecordDetailEntity(){
        return mModelFactory.createFaceFrequencyRecordDetailEntity();
    }
    Object createFaceFrequencyRecordEntity(){
        return mModelFactory.createFaceFrequencyRecordEntity();
    }
    Object createFaceFrequencyRecordListResult(){
        return mModelFactory.createFaceFrequencyRecordListResult();
    }
    Object createFaceMatchRecordEntity(){
        return mModelFactory.createFaceMatchRecordEntity();
    }
    Object createFaceMatchRecordListResult(){
        return mModelFactory.createFaceMatchRecordListResult();
    }
    Object createFaceModelTarget(){
        return mModelFactory.createFaceModelTarget();
    }
    Object createPersonFileDetailEntity(){
        return mModelFactory.createPersonFileDetailEntity();
    }
    Object createPersonFileDetailListResult(){
        return mModelFactory.createPersonFileDetailListResult();
    }
    Object createPersonFileEntity(){
        return mModelFactory.createPersonFileEntity();
    }
    Object createPersonFileListResult(){
        return mModelFactory.createPersonFileListResult();
    }
}
