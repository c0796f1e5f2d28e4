package hik.common.os.hcmthirdpartybusiness;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdIconEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdParamEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyService;
import hik.common.os.hcmthirdpartybusiness.param.OSTThirdPartyListResult;

/**
 * Also serves as the base business factory delegate, so logical resources requested there come
 * from this module.
 */
public class OSTModelFactory implements OSBModelFactory.IOSBFactoryDelegate{
    /**
     * 创建逻辑资源实体 { link IOSBLogicalResourceEntity }
     */
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int resType){
        // Ignores resType: every requested logical resource is a third-party entity.
        return createThirdPartyEntity();
    }

    /**
     * 创建消息实体 { link IOSBMessageEntity }
     *
     * @param msgType 消息类型
     */
    @Override
    public IOSBMessageEntity createMessageEntity(int msgType){
        // This module creates no message entities; callers get null for every type.
        return null;
    }

    public OSTThirdOperationEntity createThirdOperationEntity(){
        return new OSTThirdOperationEntity();
    }

    public OSTThirdParamEntity createThirdParamEntity(){
        return new OSTThirdParamEntity();
    }

    public OSTThirdPartyEntity createThirdPartyEntity(){
        return new OSTThirdPartyEntity();
    }

    public OSTThirdPartyListResult createThirdPartyListResult(){
        return new OSTThirdPartyListResult();
    }

    public OSTThirdPartyService createThirdPartyService(){
        return new OSTThirdPartyService();
    }

    /**
     * Name must stay matched with the bridge method that calls it.
     */
    public OSTThirdIconEntity createhirdIconEntity(){
        return new OSTThirdIconEntity();
    }
}
