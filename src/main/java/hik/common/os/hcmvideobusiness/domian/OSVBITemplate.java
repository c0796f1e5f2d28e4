package hik.common.os.hcmvideobusiness.domian;

/**
 * @interface OSVBITemplate
 * @brief 可扩展智能分析模板
 */
public interface OSVBITemplate {
    /**
     * @fn getType
     * @brief 获取智能分析类型
     * @return int 返回智能分析类型
     * @details 智能分析类型有 OSVBIType
     */
    int getType();
}
