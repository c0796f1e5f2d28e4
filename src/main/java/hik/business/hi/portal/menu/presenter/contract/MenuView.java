/*
 * What the More page screen must do for its presenter: show both menu lists and leave edit mode.
 */
package hik.business.hi.portal.menu.presenter.contract;

import hik.business.hi.portal.menu.model.MenuItem;

import java.util.List;

public interface MenuView {

    void showMenus(List<MenuItem> visibleMenus, List<MenuItem> hiddenMenus);

    void exitEditMode();
}
