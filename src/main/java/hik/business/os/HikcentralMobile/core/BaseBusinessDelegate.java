/*
 * Extends the base library's model factory so the area, site, view, person and custom field
 * entities it asks for are created as this module's control classes, with a new object on each
 * call. Code that receives one of these entities can cast it to the class returned here.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.AreaItem;
import hik.business.os.HikcentralMobile.core.model.control.CustomFieldItem;
import hik.business.os.HikcentralMobile.core.model.control.CustomFieldPresetItem;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroup;
import hik.business.os.HikcentralMobile.core.model.control.SiteResource;
import hik.business.os.HikcentralMobile.core.model.control.VehicleLog;
import hik.business.os.HikcentralMobile.core.model.control.View;
import hik.business.os.HikcentralMobile.core.model.control.ViewItem;
import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldPresetValue;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;

/**
 * 基础业务模型工厂: native层创建的区域、站点、视图、人员等对象为本模块的control类
 */
public class BaseBusinessDelegate extends OSBModelFactory {

    @Override
    public OSBAreaEntity createOSBAreaEntity() {
        return new AreaItem();
    }

    /**
     * Both custom field methods return a CustomFieldItem, so entities from either call are the
     * same class.
     */
    @Override
    public OSBCustomFieldEntity createOSBCustomField() {
        return new CustomFieldItem();
    }

    @Override
    public OSBCustomFieldEntity createOSBCustomFieldEntity() {
        return new CustomFieldItem();
    }

    @Override
    public OSBCustomFieldPresetValue createOSBCustomFieldPresetValue() {
        return new CustomFieldPresetItem();
    }

    @Override
    public OSBPersonEntity createOSBPersonEntity() {
        // Persons created here are the Person class that AddPersonDialog receives from
        // CreatePersonTask.
        return new Person();
    }

    @Override
    public OSBPersonGroupEntity createOSBPersonGroupEntity() {
        // This PersonGroup is the control model class imported above; PersonGroupAdapter works
        // with an interface of the same simple name from a different package.
        return new PersonGroup();
    }

    @Override
    public OSBSiteEntity createOSBSiteEntity() {
        return new SiteResource();
    }

    @Override
    public OSBUserEntity createOSBUserEntity() {
        return new VehicleLog();
    }

    @Override
    public OSBViewEntity createOSBViewEntity() {
        // View here is the imported control model class, not android.view.View.
        return new View();
    }

    @Override
    public OSBViewItemEntity createOSBViewItemEntity() {
        return new ViewItem();
    }
}
