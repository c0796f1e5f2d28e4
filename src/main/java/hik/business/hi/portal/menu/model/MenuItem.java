/*
 * Plain record of a menu's key and image name; its public fields and no-argument constructor let
 * it be built empty and filled in.
 */
package hik.business.hi.portal.menu.model;

/**
 * One menu of the "More" page as it is saved in the per-server preferences: its key (the menu
 * key, also the name of its title string) and the name of its image.
 */
public class MenuItem {
    public String key;
    public String image;

    public MenuItem() {
    }

    public MenuItem(String key, String image) {
        this.key = key;
        this.image = image;
    }
}
