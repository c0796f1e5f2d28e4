package hik.common.hi.framework.module.interfaces;

/**
 * Takes routing data as a JSON string.
 */
public interface IHiRouterDelegate {
  void parseIntentData(String jsonData);
}
