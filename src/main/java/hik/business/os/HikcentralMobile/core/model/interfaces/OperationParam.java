package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：一个操作组中的参数
 */

public interface OperationParam {
    /**
     * 获取参数名称
     * @return 参数名称
     */
    String getParamName();

    /**
     * 获取参数数值,由用户输入
     * @return 数值
     */
    String getValue();

    /**
     * 获取参数描述
     * @return 参数描述
     */
    String getParamDes();

    /**
     * 获取参数单位
     * @return
     */
    String getParamUnit();

    /**
     * 设置参数
     */
    void setParamValue(String value);

    /**
     * 设置参数
     */
    void setValue(String value);
}
