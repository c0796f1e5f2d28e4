package hik.common.os.hcmvideobusiness.player;

/**
 * Callbacks for OSVFilePlayer, with one called on display and one when playback reaches its end.
 */
public interface IOSVFilePlayerCallback {

    public void displayCallBack(OSVFilePlayer player);

    public void didFinishPlay(OSVFilePlayer player);

}
