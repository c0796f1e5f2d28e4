/*
 * Works out which menus the More page shows and in what order, then hands both lists to the view;
 * saveMenus writes the new order back and redraws.
 */
package hik.business.hi.portal.menu.presenter;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.menu.model.MenuItem;
import hik.business.hi.portal.menu.model.MenuMapper;
import hik.business.hi.portal.menu.presenter.contract.MenuPresenter;
import hik.business.hi.portal.menu.presenter.contract.MenuView;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the menus of the "More" page: those in the saved order first, then the others the
 * account may use; saving keeps the new order in the per-server preferences.
 */
public class MenuPresenterImpl implements MenuPresenter {

    private final MenuView view;

    public MenuPresenterImpl(MenuView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Only menus the config still supports are considered, so a saved key whose menu is gone
        // disappears from the screen.
        List<MenuItem> all = new MenuMapper().toMenuItems(PortalConfig.getInstance().getSupportedMenus(),
                HiFrameworkApplication.getInstance());
        List<MenuItem> visible = new ArrayList<>();
        List<MenuItem> hidden = new ArrayList<>();
        List<String> savedKeys = new ArrayList<>();
        for (MenuItem saved : PortalPrefs.getInstance().getMenus()) {
            savedKeys.add(saved.key);
        }
        // Shown menus follow the saved order, e.g. saved [b, a] with supported [a, b, c] shows b
        // then a.
        for (String key : savedKeys) {
            for (MenuItem item : all) {
                if (item.key.equals(key)) {
                    visible.add(item);
                }
            }
        }
        // Supported menus missing from the saved keys are hidden, so c above ends up hidden. An
        // empty saved list counts as nothing saved, and then every supported menu is shown in
        // config order.
        for (MenuItem item : all) {
            if (!savedKeys.contains(item.key)) {
                (savedKeys.isEmpty() ? visible : hidden).add(item);
            }
        }
        view.showMenus(visible, hidden);
    }

    @Override
    public void saveMenus(List<MenuItem> visibleMenus, List<MenuItem> hiddenMenus) {
        // Only the shown list is stored; start rebuilds the hidden part from whatever is supported
        // but not saved.
        PortalPrefs.getInstance().setMenus(visibleMenus);
        view.showMenus(visibleMenus, hiddenMenus);
    }
}
