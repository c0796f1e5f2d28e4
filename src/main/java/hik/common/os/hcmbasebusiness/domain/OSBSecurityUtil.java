package hik.common.os.hcmbasebusiness.domain;

/**
 * HMC安全性相关工具类
 */
public class OSBSecurityUtil {
    /**
     * 创建Token
     *
     * @param userName 用户名（已加密的）
     * @param password 密码（已加密的）
     * @param salt     时间戳
     * @return 加密后的token
     */
    public static native String createToken(String userName, String password, String salt);

    /**
     * 加密函数
     *
     * @param text   待加密内容
     * @param aesKey AES加密密钥
     * @return 加密后的字符串
     */
    public static native String aesEncrypt(String text, String aesKey);

    /**
     * 解密函数
     *
     * @param text   待解密内容
     * @param aesKey AES加密密钥
     * @return 解密后的字符串
     */
    public static native String aesDecrypt(String text, String aesKey);

    /**
     * BASE64编码函数
     *
     * @param data 待编码二进制数据
     * @return Base64编码后的字符串
     */
    public static native String base64Encode(byte[] data);

    /**
     * BASE64解码函数
     *
     * @param text 待解码BASE64字符串
     * @return 解码后的二进制数据
     */
    public static native byte[] base64Decode(String text);
}
