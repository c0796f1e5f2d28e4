package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.constant.PERSON_TYPE;

import java.util.List;

public interface PersonInfo {
    /**
     * 获取人员资料图
     *
     * @return 人员图片，获取后请及时回收
     */
    Bitmap getPhoto();

    /**
     * 获取性别
     *
     * @return 性别
     */
    GENDER getGender();

    /**
     * 获取身份证号
     *
     * @return 身份证号
     */
    String getResidentNo();

    /**
     * 获取联系电话
     *
     * @return 联系电话
     */
    String getPhoneNum();

    /**
     * 获取电子邮件
     *
     * @return 电子邮件
     */
    String getEmail();

    /**
     * 获取描述
     *
     * @return 描述
     */
    String getDescription();

    /**
     * 获取完整的层次路径的名字
     *
     * @return 完整的层次路径的名字
     */
    String getFullPath();

    /**
     * Person code that identifies this person, apart from the display name.
     */
    String getPersonCode();

    /**
     * Full display name, distinct from the hierarchy path given by getFullPath.
     */
    String getFullName();

    /**
     * Custom attributes as name and value pairs; names are defined outside this interface.
     */
    List<NameValuePair> getCustomAttributes();

    /**
     * 获取人员类型
     * @return 人员类型
     */
    PERSON_TYPE getPersonType2();
}
