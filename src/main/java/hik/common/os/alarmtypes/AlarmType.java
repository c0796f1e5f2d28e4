package hik.common.os.alarmtypes;

/**
 * Describes one alarm code; product says which product builds support it.
 */
public class AlarmType {
    /**
     * The product values are single bits, so several can be combined into one product mask.
     */
    public static final int PRODUCT_NONE = 0x0000;       ///< 无
    public static final int PRODUCT_MOBILE = 0x0002;     ///< Mobile
    public static final int PRODUCT_HIKCENTRAL = 0x0004; ///< HiKCentral
    public static final int PRODUCT_BLAZER_EXP = 0x0008; ///< Blazer体验版
    public static final int PRODUCT_BLAZER_PRO = 0x0010; ///< Blazer专业版
    public static final int PRODUCT_5200P = 0x0020;      ///< iVMS5200P
    public static final int PRODUCT_PC = 0x0040;         ///< PC

    /** @brief 报警代码 */
    private int code = -1;

    /** @brief 描述 */
    private String description;

    /** @brief Mobile特有的key */
    private String mobileKey;

    /** @brief 产品，见上方PRODUCT_常量 */
    private int product = 0;

    /** @brief 报警代码 */
    public int getCode() {
        // Stays at -1 until a code is set, which marks the type as not yet assigned.
        return code;
    }

    /** @brief 报警代码 */
    public void setCode(int code) {
        this.code = code;
    }

    /** @brief 描述 */
    public String getDescription() {
        return description;
    }

    /** @brief 描述 */
    public void setDescription(String description) {
        this.description = description;
    }

    /** @brief Mobile特有的key */
    public String getMobileKey() {
        return mobileKey;
    }

    /** @brief Mobile特有的key */
    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    /** @brief 产品，见上方PRODUCT_常量 */
    public int getProduct() {
        // Defaults to PRODUCT_NONE (0) until a product value is set.
        return product;
    }

    /** @brief 产品，见上方PRODUCT_常量 */
    public void setProduct(int product) {
        this.product = product;
    }
}
