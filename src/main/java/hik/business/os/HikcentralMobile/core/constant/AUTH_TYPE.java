package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

import java.util.EnumSet;

/**
 * Access authentication event types. mValue is the event code and mResId is the display string.
 */
public enum AUTH_TYPE {
    ALL(0, R.string.os_hcm_All),

    /**
     * Codes fall in the 0x00013881 range and are not contiguous, so lookups must go by value,
     * never by ordinal.
     */
    Event_Legal_Card_Through(0x00013881, R.string.os_hcm_AlarmType73),                          // 合法卡认证通过
    Event_Legal_Card_Password_Through(0x00013882, R.string.os_hcm_AlarmType74),                 // 合法卡加密码认证通过
    Event_CardEncryptVerifyFail(0x00013888, R.string.os_hcm_AlarmType301),                      // 安防卡校验失败

    Event_Authentication_Overtimes(0x00013889, R.string.os_hcm_AlarmType81),                    // 多次认证失败

    Event_Antiback_Server_Fail(0x0001388E, R.string.os_hcm_AlarmType107),                       // 事后反潜
    Event_Antiback_Fail(0x0001388F, R.string.os_hcm_AlarmType108),                              // 反潜验证
    Event_Card_Overtime(0x00013890, R.string.os_hcm_AlarmType109),                              // 刷卡超时
    Event_Card_Password_Timeout(0x00013891, R.string.os_hcm_AlarmType110),                      // 刷卡加密码超时
    Event_Invalid_Door_State_Fail(0x00013892, R.string.os_hcm_AlarmType111),                    // 门禁状态无效
    Event_No_First_Card_Fail(0x00013893, R.string.os_hcm_AlarmType112),                         // 无首卡认证

    Event_Card_Password_Fail(0x00013894, R.string.os_hcm_AlarmType113),                         // 刷卡加密码验证失败

    Event_Card_Finger_Password_Through(0x00013895, R.string.os_hcm_AlarmType114),               // 刷卡加指纹加密码认证通过
    Event_Card_Finger_Password_Timeout(0x00013896, R.string.os_hcm_AlarmType115),               // 刷卡加指纹加密码超时
    Event_Card_Finger_Password_Fail(0x00013897, R.string.os_hcm_AlarmType116),                  // 刷卡加指纹加密码失败

    Event_Card_Finger_Fail(0x00013898, R.string.os_hcm_AlarmType117),                           // 刷卡加指纹验证失败
    Event_Card_Finger_Through(0x00013899, R.string.os_hcm_AlarmType118),                        // 刷卡加指纹验证通过
    Event_Card_Finger_Timeout(0x0001389A, R.string.os_hcm_AlarmType119),                        // 刷卡加指纹超时


    Event_No_Permission(0x0001389B, R.string.os_hcm_AlarmType120),                              // 无此权限, 该IC卡无该门控制权限
    Event_Invalid_Card_Number(0x0001389C, R.string.os_hcm_AlarmType121),                        // 无效卡号, 该IC卡不存在
    Event_Invaild_Permission_Period(0x0001389D, R.string.os_hcm_AlarmType122),                  // 无效时段, 该IC卡权限时段不在有效期内

    Event_Not_Found_Finger(0x0001389E, R.string.os_hcm_AlarmType123),                           // 指纹不在指纹库
    Event_Finger_Compare_Fail(0x0001389F, R.string.os_hcm_AlarmType124),                        // 指纹比对失败
    Event_Finger_Through(0x000138A0, R.string.os_hcm_AlarmType125),                             // 指纹认证通过
    Event_Finger_Password_Fail(0x000138A1, R.string.os_hcm_AlarmType126),                       // 指纹加密码失败
    Event_Finger_Password_Through(0x000138A2, R.string.os_hcm_AlarmType127),                    // 指纹加密码通过
    Event_Finger_Password_Timeout(0x000138A3, R.string.os_hcm_AlarmType128),                    //  指纹加密码超时

    /**
     * The face verification codes start a separate block at 0x000138C8, leaving a gap after the
     * fingerprint codes.
     */
    Event_Face_Fp_Verify_Pass(0x000138C8, R.string.os_hcm_AlarmType187),                        // 刷脸加指纹验证通过
    Event_FaceAndFpVerifyFail(0x000138C9, R.string.os_hcm_AlarmType188),                        // 人脸加指纹验证失败
    Event_FaceAndFpVerifyTimeout(0x000138CA, R.string.os_hcm_AlarmType189),                     // 人脸加指纹验证超时
    Event_FaceAndPwVerifyPass(0x000138CB, R.string.os_hcm_AlarmType190),                        // 刷脸加密码验证通过
    Event_FaceAndPwVerifyFail(0x000138CC, R.string.os_hcm_AlarmType191),                        // 刷脸加密码验证失败
    Event_FaceAndPwVerifyTimeout(0x000138CD, R.string.os_hcm_AlarmType192),                     // 刷脸加密码验证超时
    Event_FaceAndCardVerifyPass(0x000138CE, R.string.os_hcm_AlarmType193),                      // 刷脸加卡验证通过
    Event_FaceAndCardVerifyFail(0x000138CF, R.string.os_hcm_AlarmType194),                      // 刷脸加卡验证失败
    Event_FaceAndCardVerifyTimeout(0x000138D0, R.string.os_hcm_AlarmType195),                   // 刷脸加卡验证超时
    Event_FaceAndPwAndFpVerifyPass(0x000138D1, R.string.os_hcm_AlarmType196),                   // 刷脸加密码加指纹验证通过
    Event_FaceAndPwAndFpVerifyFail(0x000138D2, R.string.os_hcm_AlarmType197),                   // 刷脸加密码加指纹验证失败
    Event_FaceAndPwAndFpVerifyTimeout(0x000138D3, R.string.os_hcm_AlarmType198),                // 刷脸加密码加指纹验证超时
    Event_FaceAndCardAndFpVerifyPass(0x000138D4, R.string.os_hcm_AlarmType199),                 // 刷脸加卡加指纹验证通过
    Event_FaceAndCardAndFpVerifyFail(0x000138D5, R.string.os_hcm_AlarmType200),                 // 刷脸加卡加指纹验证失败
    Event_FaceAndCardAndFpVerifyTimeout(0x000138D6, R.string.os_hcm_AlarmType201),              // 刷脸加卡加指纹验证超时

    Event_FaceVerifyPass(0x000138DD, R.string.os_hcm_AlarmType202),                             // 人脸验证通过
    Event_FaceVerifyFail(0x000138DE, R.string.os_hcm_AlarmType203),                             // 人脸验证失败
    Event_FaceRecognizeFail(0x000138E2, R.string.os_hcm_AlarmType204),                          // 人脸识别失败
    Event_HumanDetectFail(0x000138E3, R.string.os_hcm_AlarmType205),                            // 真人检测失败

    Event_PeopleAndIdCardComparePass(0x000138F4, R.string.os_hcm_AlarmType222),                 // 人证比较通过
    Event_PeopleAndIdCardCompareFail(0x000138F5, R.string.os_hcm_AlarmType223),                 // 人证比较失败
    /**
     * The last constant ends with a semicolon, so a new constant must go before it with a comma.
     */
    Event_InvalidCardSwipedEvent(0x00013922, R.string.os_hcm_AlarmType80162);              // 无效卡号刷卡


    int mValue;
    int mResId;

    /**
     * The second parameter is a string resource id, not a code.
     */
    AUTH_TYPE(int value,int mResId){
        this.mValue = value;
        this.mResId = mResId;
    }

    public int getResId() {
        return mResId;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear search over all constants. A code that is not listed returns Event_Legal_Card_Through
     * and never null, so an unknown event is shown as a passed legal card.
     */
    public static AUTH_TYPE getAuthType(int value){
        for (AUTH_TYPE authType : EnumSet.allOf(AUTH_TYPE.class)) {
            if (authType.getValue() == value)
                return authType;
        }
        return AUTH_TYPE.Event_Legal_Card_Through;//默认返回合法卡认证通过认证类型
    }
}
