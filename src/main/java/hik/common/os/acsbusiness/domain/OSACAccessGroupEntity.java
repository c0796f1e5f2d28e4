package hik.common.os.acsbusiness.domain;

/**
 * 门禁权限组实体
 */
public class OSACAccessGroupEntity {

    /**
     * 门禁权限组名称
     *
     * @return 名称
     */
    public native String getName();

    /**
     * 获取门禁权限组类型, 返回值建议参考OSACAccessConstants定义的常量
     * <ul>
     * <li>OSACAccessConstants.GENERAL 普通权限组</li>
     * </ul>
     *
     * @return 权限组类型
     */
    public native int getAccessGroupType();

}
