package hik.common.os.hcmvideobusiness;

/**
 * 业务模块工厂适配器
 */
public class OSVModelBridge {

    private OSVModelFactory mModelFactory;

    /**
     * Rejects a null factory at construction, so every create call below can use mModelFactory
     * without a null check.
     */
    public OSVModelBridge(OSVModelFactory factory) throws Exception {

        if(null == factory){
            throw  new Exception("Factory is null!");
        }

        mModelFactory = factory;
    }

    /**
     * Each method returns Object so the native layer can call one uniform signature; the concrete
     * type comes from the factory.
     */
    public Object createAudioCodecParam(){
        return mModelFactory.createAudioCodecParam();
    }

    public Object createBITemplateHeatMap() {
        return mModelFactory.createBITemplateHeatMap();
    }

    public Object createBITemplatePath(){
        return mModelFactory.createBITemplatePath();
    }

    public Object createBITemplatePeopleCount() {
        return mModelFactory.createBITemplatePeopleCount();
    }

    public Object createBITemplatePersonQueue() {
        return mModelFactory.createBITemplatePersonQueue();
    }

    public Object createBITemplateThermometry() {
        return mModelFactory.createBITemplateThermometry();
    }

    public Object createBITemplateVehicleCount(){
        return mModelFactory.createBITemplateVehicleCount();
    }

    public Object createBiService() {
        return mModelFactory.createBiService();
    }

    public Object createCameraEntity(){
        return mModelFactory.createCameraEntity();
    }

    /**
     * The spelling "Reult" matches the factory method name and must stay the same on both sides.
     */
    public Object createCameraListReult(){
        return mModelFactory.createCameraListReult();
    }

    public Object createCameraService(){
        return mModelFactory.createCameraService();
    }

    public Object createElementLocation(){
        return mModelFactory.createElementLocation();
    }

    /**
     * Delegates to createFaceMatchDeviceResult, which builds an OSVFacialMatchGroupByP4Result.
     */
    public Object createFaceMatchDeviceResult(){
        return mModelFactory.createFaceMatchDeviceResult();
    }

    public Object createFacialMatchDevice(){
        return mModelFactory.createFacialMatchDevice();
    }

    public Object createFacialMatchGroup(){
        return mModelFactory.createFacialMatchGroup();
    }

    public Object createFacialMatchGroupResult(){
        return mModelFactory.createFacialMatchGroupResult();
    }

    public Object createFacialMatchGroupService(){
        return mModelFactory.createFacialMatchGroupService();
    }

    public Object createFacialMatchMsgEntity(){
        return mModelFactory.createFacialMatchMsgEntity();
    }

    public Object createFacialSubscriptionService(){
        return mModelFactory.createFacialSubscriptionService();
    }

    public Object createHeatMapEntity(){
        return mModelFactory.createHeatMapEntity();
    }

    /**
     * Delegates to createFacialMatchMsgEntity, so message objects are OSVFacialMatchMsgEntity
     * instances.
     */
    public Object createMessageEntity(){
        return mModelFactory.createFacialMatchMsgEntity();
    }

    public Object createPTZParam(){
        return mModelFactory.createPTZParam();
    }

    public Object createPTZService(){
        return mModelFactory.createPTZService();
    }

    /**
     * The factory returns an OSVPersonQueueEntity here, the same type as createPersonQueueEntity.
     */
    public Object createPersonQueue(){
        return mModelFactory.createPersonQueue();
    }

    public Object createPersonQueueEntity(){
        return mModelFactory.createPersonQueueEntity();
    }

    public Object createPlayBackInfoParam(){
        return mModelFactory.createPlayBackInfoParam();
    }

    public Object createPlayConvertAbility(){
        return mModelFactory.createPlayConvertAbility();
    }

    public Object createPoint(){
        return mModelFactory.createPoint();
    }

    public Object createRecordPositionEntity(){
        return mModelFactory.createRecordPositionEntity();
    }

    public Object createRecordSegmentEntity(){
        return mModelFactory.createRecordSegmentEntity();
    }

    public Object createRect(){
        return mModelFactory.createRect();
    }

    public Object createSize(){
        return mModelFactory.createSize();
    }

    public Object createSrTransElement(){
        return mModelFactory.createSrTransElement();
    }

    public Object createSrTransParam(){
        return mModelFactory.createSrTransParam();
    }

    public Object createTagEntity(){
        return mModelFactory.createTagEntity();
    }

    public Object createTagResult(){
        return mModelFactory.createTagResult();
    }

    public Object createTagService(){
        return mModelFactory.createTagService();
    }

    /**
     * Builds the same type as createThermometryPresetEnity.
     */
    public Object createThermometryPreset(){
        return mModelFactory.createThermometryPreset();
    }

    /**
     * The spelling "Enity" matches the factory method name and must stay the same on both sides.
     */
    public Object createThermometryPresetEnity(){
        return mModelFactory.createThermometryPresetEnity();
    }

    public Object createTimeZoneTemplateEntity(){
        return mModelFactory.createTimeZoneTemplateEntity();
    }

    public Object createVideoBitrate(){
        return mModelFactory.createVideoBitrate();
    }

    public Object createVideoFrameRate(){
        return mModelFactory.createVideoFrameRate();
    }

    public Object createVideoResolutionEntry(){
        return mModelFactory.createVideoResolutionEntry();
    }
}
