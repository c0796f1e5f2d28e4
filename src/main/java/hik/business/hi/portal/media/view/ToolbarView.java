package hik.business.hi.portal.media.view;

/**
 * Toolbar states the media fragment asks the host screen to show.
 */
public interface ToolbarView {
    void showSelectedCount(int count);

    void showNormalToolbar();

    void hideToolbar();

    void enableToolbar();

    void disableToolbar();
}
