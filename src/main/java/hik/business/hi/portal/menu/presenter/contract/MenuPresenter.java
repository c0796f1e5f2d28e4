/*
 * Presenter side of the More page's menu editing; it answers the screen through MenuView.
 */
package hik.business.hi.portal.menu.presenter.contract;

import hik.business.hi.portal.menu.model.MenuItem;

import java.util.List;

public interface MenuPresenter {

    /**
     * Shows the menus in their saved order.
     */
    void start();

    /**
     * Saves the order of the shown menus and shows them again.
     */
    void saveMenus(List<MenuItem> visibleMenus, List<MenuItem> hiddenMenus);
}
