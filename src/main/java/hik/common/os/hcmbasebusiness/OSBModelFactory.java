package hik.common.os.hcmbasebusiness;

import android.util.SparseArray;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaService;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldPresetValue;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldService;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupService;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteService;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewService;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.hcmbasebusiness.param.OSBCustomFieldListResult;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.hcmbasebusiness.param.OSBPersonGroupListResult;
import hik.common.os.hcmbasebusiness.param.OSBPersonListResult;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.hcmbasebusiness.param.OSBViewListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

/**
 *  Description: 基础业务模块对象工厂, 负责创建基础业务模块对象
 *
 */
public class OSBModelFactory{

    /**
     * 创建OSBAreaEntity
     * @return OSBAreaEntity
     */
    public OSBAreaEntity createOSBAreaEntity() {
        return new OSBAreaEntity();
    }

    /**
     * 创建OSBAreaListResult
     * @return OSBAreaListResult
     */
    public OSBAreaListResult createOSBAreaListResult() {
        return new OSBAreaListResult();
    }

    /**
     * 创建OSBAreaService
     * @return OSBAreaService
     */
    public OSBAreaService createOSBAreaService() {
        return new OSBAreaService();
    }

    /**
     * 创建OSBCustomField
     * @return OSBCustomFieldEntity
     */
    public OSBCustomFieldEntity createOSBCustomField() {
        // This builds the same class as createOSBCustomFieldEntity, so both bridge entries produce
        // an OSBCustomFieldEntity.
        return new OSBCustomFieldEntity();
    }

    /**
     * 创建OSBCustomFieldEntity
     * @return OSBCustomFieldEntity
     */
    public OSBCustomFieldEntity createOSBCustomFieldEntity() {
        return new OSBCustomFieldEntity();
    }

    /**
     * 创建OSBCustomFieldListResult
     * @return OSBCustomFieldListResult
     */
    public OSBCustomFieldListResult createOSBCustomFieldListResult() {
        return new OSBCustomFieldListResult();
    }

    /**
     * 创建OSBCustomFieldPresetValue
     * @return OSBCustomFieldPresetValue
     */
    public OSBCustomFieldPresetValue createOSBCustomFieldPresetValue() {
        return new OSBCustomFieldPresetValue();
    }

    /**
     * 创建OSBCustomFieldService
     * @return OSBCustomFieldService
     */
    public OSBCustomFieldService createOSBCustomFieldService() {
        return new OSBCustomFieldService();
    }

    /**
     * 创建OSBLicenseDetails
     * @return OSBLicenseDetails
     */
    public OSBLicenseDetails createOSBLicenseDetails() {
        return new OSBLicenseDetails();
    }

    /**
     * 创建逻辑资源对象
     * @param logicType 逻辑资源类型
     * @return 成功则返回IOSBLogicalResourceEntity, 否则返回null
     */
    public IOSBLogicalResourceEntity createOSBLogicalResourceEntity(int logicType) {
        // Returns null when no delegate was registered for this type through setDelegate, so
        // callers must handle a null result. The same type key is looked up twice, so the
        // registration must not change between the check and the call.
        if (mResourceDelegateList.get(logicType) != null) {
            // The delegate gets the same type it was found under, so one delegate can serve
            // several types and branch on that value.
            return mResourceDelegateList.get(logicType).createLogicalResource(logicType);
        }
        return null;
    }

    /**
     * 创建OSBLogicalResourceListResult
     * @return OSBLogicalResourceListResult
     */
    public OSBLogicalResourceListResult createOSBLogicalResourceListResult() {
        return new OSBLogicalResourceListResult();
    }

    /**
     * 创建OSBLogicalResourceService
     * @return OSBLogicalResourceService
     */
    public OSBLogicalResourceService createOSBLogicalResourceService() {
        return new OSBLogicalResourceService();
    }

    /**
     * 创建OSBMessageEntity
     * @param messageType 消息类型
     * @return 成功则返回IOSBMessageEntity, 否则返回null
     */
    public IOSBMessageEntity createOSBMessageEntity(int messageType) {
        // Like the resource lookup, this returns null for a message type that no delegate has
        // claimed.
        if (mMessageDelegateList.get(messageType) != null) {
            return mMessageDelegateList.get(messageType).createMessageEntity(messageType);
        }
        return null;
    }

    /**
     * 创建OSBMessageSubscriptionService
     * @return OSBMessageSubscriptionService
     */
    public OSBMessageSubscriptionService createOSBMessageSubscriptionService() {
        return new OSBMessageSubscriptionService();
    }

    /**
     * 创建OSBPersonEntity
     * @return OSBPersonEntity
     */
    public OSBPersonEntity createOSBPersonEntity() {
        return new OSBPersonEntity();
    }

    /**
     * 创建OSBPersonGroupEntity
     * @return OSBPersonGroupEntity
     */
    public OSBPersonGroupEntity createOSBPersonGroupEntity() {
        return new OSBPersonGroupEntity();
    }

    /**
     * 创建OSBPersonGroupListResult
     * @return OSBPersonGroupListResult
     */
    public OSBPersonGroupListResult createOSBPersonGroupListResult() {
        return new OSBPersonGroupListResult();
    }

    /**
     * 创建OSBPersonGroupService
     * @return OSBPersonGroupService
     */
    public OSBPersonGroupService createOSBPersonGroupService() {
        return new OSBPersonGroupService();
    }

    /**
     * 创建OSBPersonListResult
     * @return OSBPersonListResult
     */
    public OSBPersonListResult createOSBPersonListResult() {
        return new OSBPersonListResult();
    }

    /**
     * 创建OSBPersonService
     * @return OSBPersonService
     */
    public OSBPersonService createOSBPersonService() {
        return new OSBPersonService();
    }

    /**
     * 创建OSBSessionInfo
     * @return OSBSessionInfo
     */
    public OSBSessionInfo createOSBSessionInfo() {
        return new OSBSessionInfo();
    }

    /**
     * 创建OSBSiteEntity
     * @return OSBSiteEntity
     */
    public OSBSiteEntity createOSBSiteEntity() {
        return new OSBSiteEntity();
    }

    /**
     * 创建OSBSiteListResult
     * @return OSBSiteListResult
     */
    public OSBSiteListResult createOSBSiteListResult() {
        return new OSBSiteListResult();
    }

    /**
     * 创建OSBSiteService
     * @return OSBSiteService
     */
    public OSBSiteService createOSBSiteService() {
        return new OSBSiteService();
    }

    /**
     * 创建OSBUserEntity
     * @return OSBUserEntity
     */
    public OSBUserEntity createOSBUserEntity() {
        return new OSBUserEntity();
    }

    /**
     * 创建OSBViewEntity
     * @return OSBViewEntity
     */
    public OSBViewEntity createOSBViewEntity() {
        return new OSBViewEntity();
    }

    /**
     * 创建OSBViewItemEntity
     * @return OSBViewItemEntity
     */
    public OSBViewItemEntity createOSBViewItemEntity() {
        return new OSBViewItemEntity();
    }

    /**
     * 创建OSBViewListResult
     * @return OSBViewListResult
     */
    public OSBViewListResult createOSBViewListResult() {
        return new OSBViewListResult();
    }

    /**
     * 创建OSBViewService
     * @return OSBViewService
     */
    public OSBViewService createOSBViewService() {
        return new OSBViewService();
    }

    /**
     * 创建XCError
     * @return XCError
     */
    public XCError createXCError() {
        return new XCError();
    }

    /**
     * 创建XCPoint
     * @return XCPoint
     */
    public XCPoint createXCPoint() {
        return new XCPoint();
    }

    /**
     * 创建XCRect
     * @return XCRect
     */
    public XCRect createXCRect() {
        return new XCRect();
    }

    /**
     * 创建XCSize
     * @return XCSize
     */
    public XCSize createXCSize() {
        return new XCSize();
    }

    /**
     * 创建XCTime
     * @return XCTime
     */
    public XCTime createXCTime() {
        return new XCTime();
    }


    /**
     * 设置工厂代理用于创建逻辑资源和消息实体的映射关系,
     * 在创建逻辑资源和消息实体时, 通过type对应, 调用不同的代理对象创建
     *
     * @param logicTypes 要创建的逻辑资源类型
     * @param messageTypes 要创建的消息类型
     * @param delegate 工厂代理对象
     */
    public void setDelegate(int[] logicTypes, int[] messageTypes,
                            IOSBFactoryDelegate delegate) {
        // A null delegate is ignored without any change, so this method cannot remove an existing
        // registration.
        if (delegate == null) {
            return;
        }

        // The logicTypes and messageTypes arrays must not be null, because the for-each loop would
        // throw. An empty array simply registers nothing for that kind.
        for (int resourceType : logicTypes) {
            // The last delegate registered for a type wins. The identity check only skips
            // rewriting the same delegate, for example when types repeat in the array.
            if (delegate != mResourceDelegateList.get(resourceType)) {
                mResourceDelegateList.put(resourceType, delegate);
            }
        }

        // Message types are kept in a separate map from resource types, so the same int can point
        // to different delegates in each.
        for (int messageType : messageTypes) {
            if (delegate != mMessageDelegateList.get(messageType)) {
                mMessageDelegateList.put(messageType, delegate);
            }
        }
    }

    /**
     * 逻辑资源与消息实体创建代理, 该类为子模块自定义逻辑资源或
     * 消息实体提供灵活的创建活动
     *
     */
    public interface IOSBFactoryDelegate {
        /**
         * 创建逻辑资源对象
         *
         * @param logicType 逻辑资源类型
         * @return IOSBLogicalResourceEntity
         */
        IOSBLogicalResourceEntity createLogicalResource(int logicType);

        /**
         * 创建消息对象
         *
         * @param messageType 消息类型
         * @return IOSBMessageEntity
         */
        IOSBMessageEntity createMessageEntity(int messageType);
    }

    //创建逻辑资源代理
    private SparseArray<IOSBFactoryDelegate> mResourceDelegateList
            = new SparseArray<>();

    //创建消息实体代理
    private SparseArray<IOSBFactoryDelegate> mMessageDelegateList
            = new SparseArray<>();
}
