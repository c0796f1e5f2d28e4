package hik.common.os.hcmalarmdevicebusiness.domain;

/**
 *  Description: 报警设备模块对象工厂
 */
public class OSADFactory {

}
