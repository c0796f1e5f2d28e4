package hik.business.hi.portal.config.analysis;

/**
 * Description:配置信息数据观察者
 *
 */
public interface ConfigObserver {
}
