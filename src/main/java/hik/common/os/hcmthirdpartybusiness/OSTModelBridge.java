package hik.common.os.hcmthirdpartybusiness;

/**
 * Untyped create methods over OSTModelFactory; every call returns a new instance.
 */
public class OSTModelBridge {
    private OSTModelFactory mModelFactory;
    
    /**
     * Null is rejected here so the delegating methods need no check.
     */
    public OSTModelBridge(OSTModelFactory mModelFactory) throws Exception{
        if (mModelFactory == null) {
            throw new Exception("Factory is null!");
        }
        this.mModelFactory = mModelFactory;
    }

    public Object createThirdOperationEntity(){
        return mModelFactory.createThirdOperationEntity();
    }

    public Object createThirdParamEntity(){
        return mModelFactory.createThirdParamEntity();
    }

    public Object createThirdPartyEntity(){
        return mModelFactory.createThirdPartyEntity();
    }

    public Object createThirdPartyListResult(){
        return mModelFactory.createThirdPartyListResult();
    }

    public Object createThirdPartyService(){
        return mModelFactory.createThirdPartyService();
    }

    /**
     * Method name spelled as on the factory; renaming one without the other breaks the delegation.
     */
    public Object createhirdIconEntity(){
        return mModelFactory.createhirdIconEntity();
    }
}
