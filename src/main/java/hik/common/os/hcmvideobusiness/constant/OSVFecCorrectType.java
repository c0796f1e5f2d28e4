package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：鱼眼校正模式
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVFecCorrectType {
    /**
     * Modes step by 0x100, for example 0x300 is 768, so the low byte of every mode is zero.
     */
    int FEC_CORRECT_TYPE_PTZ = 0x100;

    int FEC_CORRECT_TYPE_180 = 0x200;
    int FEC_CORRECT_TYPE_360 = 0x300;
    int FEC_CORRECT_TYPE_LAT = 0x400;
    int FEC_CORRECT_TYPE_SEM = 0x500;

    int FEC_CORRECT_TYPE_CYC = 0x600;
    int FEC_CORRECT_TYPE_PLA = 0x700;
    int FEC_CORRECT_TYPE_CYC_SPL = 0x800;
    int FEC_CORRECT_TYPE_ARC = 0x900;
}
