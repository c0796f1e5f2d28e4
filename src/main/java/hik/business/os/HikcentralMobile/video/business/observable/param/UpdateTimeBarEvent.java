package hik.business.os.HikcentralMobile.video.business.observable.param;

/**
 * Tells listeners whether the time bar refreshes fully or only its time. type stays null until
 * assigned.
 */
public class UpdateTimeBarEvent {
    public enum TYPE{
        ALL,TIME
    }
    public TYPE type;
}
