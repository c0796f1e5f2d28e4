package hik.business.os.HikcentralMobile.map.entity;

/**
 * Feature flags, one boolean per module; each is false unless set.
 */
public class JSLicense {
    public boolean PlaybackSupport;
    public boolean LiveviewSupport;
    public boolean RsmSupport;
    public boolean GISSupport;
    public boolean ACSSupport;
    public boolean ElevatorSupport;
    public boolean DoorSupport;
    public boolean RadarSupport;
    public boolean CarCheckUnitSupport;
}
