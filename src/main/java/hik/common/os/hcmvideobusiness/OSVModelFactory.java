package hik.common.os.hcmvideobusiness;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePeopleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateVehicleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialSubscriptionService;
import hik.common.os.hcmvideobusiness.domian.OSVHeatMapEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPTZService;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.hcmvideobusiness.param.OSVAudioCodecParam;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.hcmvideobusiness.param.OSVElementLocation;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupByP4Result;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.hcmvideobusiness.param.OSVPTZParam;
import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.hcmvideobusiness.param.OSVSrTransElement;
import hik.common.os.hcmvideobusiness.param.OSVSrTransParam;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.hcmvideobusiness.param.OSVVideoBitrate;
import hik.common.os.hcmvideobusiness.param.OSVVideoFrameRate;
import hik.common.os.hcmvideobusiness.param.OSVVideoResolutionEntry;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;

/**
 * 业务实例基类实现,用于注册到JNI层初始化各项服务
 */
public class OSVModelFactory implements OSBModelFactory.IOSBFactoryDelegate {

    // 创建逻辑资源实体
    public OSVCameraEntity createCameraEntity() {
        // Each call returns a new instance; nothing is cached or shared.
        return new OSVCameraEntity();
    }

    /**
     * Ignores resourceType, so every logical resource is created as a camera entity.
     */
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int resourceType) {
        return createCameraEntity();
    }

    /**
     * Ignores messageType, so every message is created as a facial match alarm entity.
     */
    @Override
    public IOSBMessageEntity createMessageEntity(int messageType) {
        return createFacialMatchMsgEntity();
    }

    /******************************视频相关实例***********************************/
    //创建分辨率实体
    public OSVVideoResolutionEntry createVideoResolutionEntry(){
        return new OSVVideoResolutionEntry();
    }
    //创建视频帧率实体
    public OSVVideoFrameRate createVideoFrameRate(){
        return new OSVVideoFrameRate();
    }
    //创建码率实体
    public OSVVideoBitrate createVideoBitrate(){
        return new OSVVideoBitrate();
    }
    //创建尺寸实体
    public XCSize createSize(){
        return new XCSize();
    }
    //创建音频实体
    public OSVAudioCodecParam createAudioCodecParam(){
        return new OSVAudioCodecParam();
    }

    /*------------------标签搜索结果----------------*/

    public OSVTagResult createTagResult() {
        return new OSVTagResult();
    }

    /*------------------标签服务----------------*/

    public OSVTagService createTagService() {
        return new OSVTagService();
    }

    /*------------------标签实体----------------*/

    public OSVTagEntity createTagEntity() {
        return new OSVTagEntity();
    }

    /*------------------云台服务----------------*/

    public OSVPTZService createPTZService() {
        return new OSVPTZService();
    }

    /*------------------云台操作参数----------------*/

    public OSVPTZParam createPTZParam() {
        return new OSVPTZParam();
    }

    /*------------------录像段实体-----------------*/

    public OSVRecordSegmentEntity createRecordSegmentEntity() {
        return new OSVRecordSegmentEntity();
    }

    /*------------------录像位置实体-----------------*/

    public OSVRecordPositionEntity createRecordPositionEntity() {
        return new OSVRecordPositionEntity();
    }

    /*------------------回放接口输入参数实体-----------------*/

    public OSVPlayBackInfo createPlayBackInfoParam(){
        return new OSVPlayBackInfo();
    }

    /*------------------回放转换能力实体-----------------*/

    public OSVPlayConvertAbility createPlayConvertAbility() {
        return new OSVPlayConvertAbility();
    }

    /*------------------布控组----------------*/

    public OSVFacialMatchGroup createFacialMatchGroup() {
        return new OSVFacialMatchGroup();
    }

    /*------------------布控组服务----------------*/

    public OSVFacialMatchGroupService createFacialMatchGroupService() {
        return new OSVFacialMatchGroupService();
    }

    /*------------------布控订阅服务----------------*/

    public OSVFacialSubscriptionService createFacialSubscriptionService() {
        return new OSVFacialSubscriptionService();
    }

    /*------------------人脸布控设备列表实体----------------*/

    public OSVFaceMatchDeviceEntity createFacialMatchDevice() {
        return new OSVFaceMatchDeviceEntity();
    }

    /*------------------人脸布控告警实体----------------*/

    public OSVFacialMatchMsgEntity createFacialMatchMsgEntity() {
        return new OSVFacialMatchMsgEntity();
    }

    /*------------------p4人脸布控组结果----------------*/
    public OSVFacialMatchGroupByP4Result createFaceMatchDeviceResult(){
        return new OSVFacialMatchGroupByP4Result();
    }

    /*------------------人脸布控组结果----------------*/

    public OSVFacialMatchGroupResult createFacialMatchGroupResult() {
        return new OSVFacialMatchGroupResult();
    }

    /*------------------点实体----------------*/

    public XCPoint createPoint() {
        return new XCPoint();
    }

    /*------------------Rect实体----------------*/

    public XCRect createRect() {
        return new XCRect();
    }

    /*------------------透明通道配置实体-----------------*/

    public OSVSrTransElement createSrTransElement()  {
        return  new OSVSrTransElement();
    }

    /*------------------透明通道服务配置实体-----------------*/
    public OSVSrTransParam createSrTransParam() {
        return  new OSVSrTransParam();
    }

    /*------------------热度图实体-----------------*/

    public OSVHeatMapEntity createHeatMapEntity() {
        return new OSVHeatMapEntity();
    }

    /*------------------基础信息-----------------*/

    public OSVElementLocation createElementLocation(){
        return new OSVElementLocation();
    }

    /*-----------------------队列人员实体-------------------*/
    public OSVPersonQueueEntity createPersonQueueEntity(){
        return new OSVPersonQueueEntity();
    }

    /*--------------------队列布控组元素实体--------------------*/
    public OSVPersonQueueEntity createPersonQueue(){
        return new OSVPersonQueueEntity();
    }

    public OSVThermometryPresetEnity createThermometryPresetEnity() {
        return new OSVThermometryPresetEnity();
    }

    /**
     * Returns the same type as createThermometryPresetEnity; each call makes its own instance.
     */
    public OSVThermometryPresetEnity createThermometryPreset() {
        return new OSVThermometryPresetEnity();
    }

    /*-------------BI服务专题描述信息-------[START]---------*/
    public OSVBiService createBiService(){
        return new OSVBiService();
    }

    /*------------热力图专题------------*/
    public OSVBITemplateHeatMap createBITemplateHeatMap(){
        return new OSVBITemplateHeatMap();
    }

    /*-----------人群分析专题------------*/
    public OSVBITemplatePeopleCount createBITemplatePeopleCount(){
        return new OSVBITemplatePeopleCount();
    }

    /*-----------排队分析专题------------*/
    public OSVBITemplatePersonQueue createBITemplatePersonQueue(){
        return new OSVBITemplatePersonQueue();
    }

    /*-----------轨迹分析专题------------*/
    public OSVBITemplatePath createBITemplatePath(){
        return new OSVBITemplatePath();
    }

    /*-----------测温分析专题------------*/
    public OSVBITemplateThermometry createBITemplateThermometry(){
        return new OSVBITemplateThermometry();
    }

    /*------------车流量专题------------*/
    public OSVBITemplateVehicleCount createBITemplateVehicleCount(){
        return new OSVBITemplateVehicleCount();
    }
    /*-------------BI服务专题描述信息-------[END]---------*/

    /*-----------------------------------------------------*/

    //创建监控点列表结果实体
    public OSVCameraListReult createCameraListReult(){
        return new  OSVCameraListReult();
    }

    //创建监控点服务
    public OSVCameraService createCameraService(){
        return new OSVCameraService();
    }

    //创建时间段实体
    public OSVTimeZoneTemplateEntity createTimeZoneTemplateEntity(){
        return new OSVTimeZoneTemplateEntity();
    }

}
