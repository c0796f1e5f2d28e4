package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 访客业务实体
 */
public class OSACVisitorEntity {


    /**
     * 获取访客完整路径
     *
     * @return 获取访客完整路径
     */
    public native String getFullPath();

    /**
     * 设置访客完整路径
     *
     * @param path 设置访客完整路径
     */
    public native void setFullPath(String path);

    /**
     * 获取访客名字+姓
     *
     * @return 访客名字+姓
     */
    public native String getFullName();

    /**
     * 设置访客名字+姓
     *
     * @param name 访客名字+姓
     */
    public native void setFullName(String name);

    /**
     * 获取访客ID
     *
     * @return 获取访客ID
     */
    public native String getID();

    /**
     * 获取人员类型
     *
     * @return 人员类型<br/>
     * <ul>
     * <li>OSACConstants.PERSON_TYPE_NORMAL 普通</li>
     * <li>OSACConstants.PERSON_TYPE_VISITOR 访客</li>
     * </ul>
     */
    public native int getPersonType();

    /**
     * 设置人员类型
     *
     * @param personType 人员类型
     */
    public native void setPersonType(final int personType);

    /**
     * 获取人员编号
     *
     * @return 人员编号
     */
    public native String getPersonCode();

    /**
     * 设置人员编号
     *
     * @param personCode 人员编号
     */
    public native void setPersonCode(final String personCode);

    /**
     * 获取名字
     *
     * @return 名字
     */
    public native String getGivenName();

    /**
     * 设置名字
     *
     * @param name 名字
     */
    public native void setGivenName(String name);

    /**
     * 获取姓
     *
     * @return 姓
     */
    public native String getFamilyName();

    /**
     * 设置姓
     *
     * @param name 姓
     */
    public native void setFamilyName(String name);

    /**
     * 获取性别
     *
     * @return 人员性别<br/>
     * <ul>
     * <li>OSBConstants.SEX_TYPE_UNKNOWN 未知</li>
     * <li>OSBConstants.SEX_TYPE_MALE 男</li>
     * <li>OSBConstants.SEX_TYPE_FEMALE 女</li>
     * </ul>
     */
    public native int getGenderType();

    /**
     * 设置性别
     *
     * @param gender 人员性别<br/>
     * <ul>
     * <li>OSBConstants.SEX_TYPE_UNKNOWN 未知</li>
     * <li>OSBConstants.SEX_TYPE_MALE 男</li>
     * <li>OSBConstants.SEX_TYPE_FEMALE 女</li>
     * </ul>
     */
    public native void setGenderType(final int gender);

    /**
     * 获取门禁权限组列表
     *
     * @return 权限组列表
     */
    public native ArrayList<OSACAccessGroupEntity> getAccessGroupsList();

    /**
     * 设置门禁权限组列表
     *
     * @param accessGroupEntities 门禁权限组列表
     */
    public native void setAccessGroupsList(final ArrayList<OSACAccessGroupEntity> accessGroupEntities);

    /**
     * 获取访客父节点
     *
     * @return 父节点信息
     */
    public native OSBPersonGroupEntity getParentGroup();

    /**
     * 设置访客父节点
     *
     * @param parentGroup 父节点信息
     */
    public native void setParentGroup(final OSBPersonGroupEntity parentGroup);

    /**
     * 获取证件类型
     *
     * @return 证件类型
     */
    public native int getOSACIdentificationType();

    /**
     * 设置证件类型
     *
     * @param osacIdentificationType 证件类型
     * <ul>
     * <li> OSACConstants.ID_CARD 身份证</li>
     * <li> OSACConstants.PASSPORT 护照</li>
     * <li> OSACConstants.OTHER_PASSPORT 其他护照</li>
     * <li> OSACConstants.HK_AND_MACAO_PASSES 港澳通行证</li>
     * <li> OSACConstants.TAIWAN_PASSAGE 台湾通行证</li>
     * <li> OSACConstants.FOREIGNERS_CARD 外国人居留证</li>
     * </ul>
     */
    public native void setOSACIdentificationType(final int osacIdentificationType);

    /**
     * 获取证件代码
     *
     * @return 证件代码
     */
    public native String getOSACIdentificationCode();

    /**
     * 设置证件代码
     *
     * @param osacIdentificationCode 证件代码
     */
    public native void setOSACIdentificationCode(final String osacIdentificationCode);

    /**
     * 获取访客原因
     *
     * @return 访客原因
     */
    public native int getOSACVisitorReason();

    /**
     * 设置访客原因
     *
     * @param osacVisitorReason 访客原因
     * <ul>
     * <li>OSACConstants.APPOINTMENT 预约</li>
     * <li>OSACConstants.INTERVIEW 面试</li>
     * <li>OSACConstants.BUSINESS 商务</li>
     * <li>OSACConstants.HIRE 雇请</li>
     * <li>OSACConstants.SALES_SERVICES 外销服务</li>
     * <li>OSACConstants.OTHER 其他</li>
     * </ul>
     */
    public native void setOSACVisitorReason(final int osacVisitorReason);

    /**
     * 获取访客详细原因
     *
     * @return 访客详细原因
     */
    public native String getVisitorReasonDetail();

    /**
     * 设置访客详细原因
     *
     * @param visitorReasonDetail 访客详细原因
     */
    public native void setVisitorReasonDetail(final String visitorReasonDetail);

    /**
     * 获取电话号码
     *
     * @return 电话号码
     */
    public native String getPhoneNum();

    /**
     * 设置电话号码
     *
     * @param phoneNum 电话号码
     */
    public native void setPhoneNum(final String phoneNum);

    /**
     * 获取邮件
     *
     * @return 邮件
     */
    public native String getEmail();

    /**
     * 设置邮件
     *
     * @param email 邮件
     */
    public native void setEmail(final String email);

    /**
     * 获取单位名称
     *
     * @return 单位名称
     */
    public native String getCompanyName();

    /**
     * 设置单位名称
     *
     * @param companyName 单位名称
     */
    public native void setCompanyName(final String companyName);

    /**
     * 获取描述信息
     *
     * @return 描述信息
     */
    public native String getDescription();

    /**
     * 设置描述信息
     *
     * @param description 描述信息
     */
    public native void setDescription(final String description);

    /**
     * 获取有效期开始时间
     *
     * @return 有效期开始时间
     */
    public native XCTime getValidBeginTime();

    /**
     * 设置有效期开始时间
     *
     * @param validBeginTime 有效期开始时间
     */
    public native void setValidBeginTime(final XCTime validBeginTime);

    /**
     * 获取有效期结束时间
     *
     * @return 有效期结束时间
     */
    public native XCTime getValidEndTime();

    /**
     * 设置有效期结束时间
     *
     * @param validEndTime 有效期结束时间
     */
    public native void setValidEndTime(final XCTime validEndTime);


    /**
     * 设置人员信息
     *
     * @param osbPerson 人员信息
     */
    public native void setOSBPersonEntity(final OSBPersonEntity osbPerson);

    /**
     * 获取人员信息
     *
     * @return 人员信息
     */
    public native OSBPersonEntity getIOSBPersonEntity();
    /**
     * 请求访客信息
     *
     * @param error 请求错误信息
     * @return 请求结果：true/false
     */
    public native boolean requestVisitorInfo(final XCError error);

    /**
     * 请求人员照片
     *
     * @param isThumbnail 是否缩略图
     * @param error       请求错误信息
     * @return 操作结果数据
     */
    public native byte[] requestPersonPhoto(final boolean isThumbnail, final XCError error);
}
