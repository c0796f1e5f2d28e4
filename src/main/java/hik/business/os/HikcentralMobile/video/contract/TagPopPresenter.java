/*
 * Contract for the actions of the tag pop-up on the time bar, covering tag navigation, seeking,
 * editing and deleting, plus a callback for when the pop-up closes.
 */
package hik.business.os.HikcentralMobile.video.contract;

/**
 * 标签菜单: the actions of the pop-up shown over a tag on the time bar.
 */
public interface TagPopPresenter {

    void showPreTag();

    void showNextTag();

    /**
     * Seeks playback to the start of the selected tag.
     */
    void jumpToTagStart();

    void editTag();

    void deleteTag();

    /**
     * The pop-up closed; the tag selection is cleared.
     */
    void onPopDismissed();
}
