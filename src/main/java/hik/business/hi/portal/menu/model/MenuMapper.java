/*
 * Copies each framework menu's key and image name into a MenuItem, in the same order.
 */
package hik.business.hi.portal.menu.model;

import android.content.Context;

import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the framework's menus into the items the "More" page shows and saves.
 */
public class MenuMapper {

    /**
     * The context is not used, a null list gives an empty list, and duplicates in the input stay
     * duplicates in the output.
     */
    public List<MenuItem> toMenuItems(List<HiMenu> menus, Context context) {
        List<MenuItem> items = new ArrayList<>();
        if (menus != null) {
            for (HiMenu menu : menus) {
                items.add(new MenuItem(menu.getKey(), menu.getImage()));
            }
        }
        return items;
    }
}
