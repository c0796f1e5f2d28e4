package com.hikvision.audio;

/**
 * AudioEngine方法调用错误码
 */

public class ErrorCode {

    /** 调用成功 */
    public static final int AUDIOENGINE_OK = 0;
    
    /** 创建失败 */
    public static final int AUDIOENGINE_E_CREATE = -2147483648;
    
    /** 不支持 */
    public static final int AUDIOENGINE_E_SUPPORT = -2147483647;
    
    /** 资源不足 */
    public static final int AUDIOENGINE_E_RESOURCE = -2147483646;
    
    /** 参数错误 */
    public static final int AUDIOENGINE_E_PARA = -2147483645;
    
    /** 顺序错误 */
    public static final int AUDIOENGINE_E_CALLORDER = -2147483628;
    
    /** 数据错误 */
    public static final int AUDIOENGINE_E_ERRORDATA = -2147483630;
    
    /** 数据溢出 */
    public static final int AUDIOENGINE_E_OVERFLOW = -2147483631;
    
    /** 没有数据 */
    public static final int AUDIOENGINE_E_NEEDDATA = -2147483627;
    
    /** 解码库类型错误 */
    public static final int AUDIOENGINE_E_INVALIDTYPE = -2147483642;
    
    /** 没有上下文 */
    public static final int AUDIOENGINE_E_NOCONTEXT = -2147483643;
    
    /** 前一次操作失败，达不到该次调用条件 */
    public static final int AUDIOENGINE_E_PRECONDITION = -2147483644;
    
    /** 解码失败 */
    public static final int AUDIOENGINE_E_DECODEFAIL = -2147483640;
    
    /** 编码失败 */
    public static final int AUDIOENGINE_E_ENCODEFAIL = -2147483641;
    
    /** Audio 播放失败 */
    public static final int AUDIOENGINE_E_WAVEPLAY = -2147483639;
    
    /** 录制错误 */
    public static final int AUDIOENGINE_E_CAPTURE = -2147483632;
    
    /** 降噪失败 */
    public static final int AUDIOENGINE_E_DENOISEFAIL = -2147483629;
}
