package hik.common.hi.framework.module.interfaces;

/**
 * Receives a message string meant to be passed on to the modules.
 */
public interface IHiModuleMsgDelegate {

    void dispathMsgToModules(String msg);

}
