package hik.business.os.HikcentralMobile.core.base;

/**
 * BaseModel接口
 */
public interface BaseModel {
}
