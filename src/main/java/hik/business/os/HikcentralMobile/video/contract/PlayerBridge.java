package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.video.control.PlayWindowPresenter;

/**
 * Links the player to its window presenter.
 */
public interface PlayerBridge {

    PlayWindowPresenter getPlayer();

    void saveTag(String name, String detail, long from, long to, int tagType, long fromOffset, long toOffset);
}
