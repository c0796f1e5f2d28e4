package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.video.control.PlayWindowPresenter;

/**
 * Links the player to its window presenter.
 */
public interface PlayerBridge {
    /**
     * Returns the presenter of the window this bridge plays into.
     */
    PlayWindowPresenter getPresenter();

    /**
     * 播放
     */
    void play(String id, String ip, long name, long traceId, int position, long targetElements,long signalId);
}
