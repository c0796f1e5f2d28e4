package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * 人员对象Entity，全部通过SDK提供的Service来获取
 */
public class OSBPersonEntity {
    /**
     * 人员ID
     */
    public native String getID();

    /**
     * 所属人员组
     */
    public native OSBPersonGroupEntity getParentGroup();

    /**
     * 设置所属人员组，注意：只需要有ID
     */
    public native void setParentGroup(OSBPersonGroupEntity parentGroup);

    /**
     * 完整人员组，以点分割，例如“1.2.3”
     */
    public native String getFullPath();

    /**
     * 设置完整人员组，以点分割，例如“1.2.3”
     */
    public native void setFullPath(String fullPath);

    /**
     * 编号
     */
    public native String getPersonCode();

    /**
     * 设置编号
     */
    public native void setPersonCode(String personCode);

    /**
     * 姓
     */
    public native String getFamilyName();

    /**
     * 设置姓
     */
    public native void setFamilyName(String familyName);

    /**
     * 名
     */
    public native String getGivenName();

    /**
     * 设置名
     */
    public native void setGivenName(String givenName);

    /**
     * 全称
     */
    public native String getFullName();

    /**
     * 设置全称
     */
    public native void setFullName(String fullName);

    /**
     * 性别
     */
    public native int getGenderType();

    /**
     * 设置性别
     *
     * @param genderType 性别，参数参考{@link OSBGenderType}
     */
    public native void setGenderType(int genderType);

    /**
     * 电话号码
     */
    public native String getPhoneNum();

    /**
     * 设置电话号码
     */
    public native void setPhoneNum(String phoneNum);

    /**
     * 邮箱
     */
    public native String getEmail();

    /**
     * 设置邮箱
     */
    public native void setEmail(String email);

    /**
     * 身份证号
     */
    public native String getResidentNo();

    /**
     * 备注
     */
    public native String getDescription();

    /**
     * 设置备注
     */
    public native void setDescription(String description);

    /**
     * 类型
     */
    public native int getPersonType();

    /**
     * 有效期开始时间
     */
    public native XCTime getValidBeginTime();

    /**
     * 设置有效期开始时间
     */
    public native void setValidBeginTime(XCTime validBeginTime);

    /**
     * 有效期结束时间
     */
    public native XCTime getValidEndTime();

    /**
     * 设置有效期结束时间
     */
    public native void setValidEndTime(XCTime validEndTime);

    /**
     * 人员自定义字段列表
     */
    public native List<OSBCustomFieldEntity> getCustomFields();

    /**
     * 获取人员照片，不存在则返回空
     *
     * @param isBigPicture 是否获取大图
     * @return 照片二进制数据
     */
    public native byte[] getPersonPhoto(boolean isBigPicture);

    /**
     * 设置照片名称
     *
     * @param photoName    照片名称
     * @param isBigPicture 是否设置大图
     */
    public native void setPhotoName(String photoName, boolean isBigPicture);

    /**
     * 获取人员信息
     *
     * @param error 错误信息
     */
    public native boolean requestPersonInfo(XCError error);

    /**
     * 请求人员照片，若请求失败，则返回空数据
     *
     * @param isBigPicture 是否返回大图
     * @param error        错误信息
     * @return 照片二进制数据
     */
    public native byte[] requestPersonPhoto(boolean isBigPicture, XCError error);

    /**
     * 上传人员照片
     *
     * @param photo 人员照片
     * @param error 错误信息
     */
    public native boolean uploadPersonPhoto(byte[] photo, XCError error);
}
