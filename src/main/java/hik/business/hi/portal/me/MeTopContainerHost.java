package hik.business.hi.portal.me;

/**
 * Lets the "Me" fragments control the host's top areas.
 */
public interface MeTopContainerHost {


     void  showTopContainers();

     boolean isTopRightVisible();

     int getTopRightContainerId();
}
