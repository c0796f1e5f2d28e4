package hik.common.hi.framework.menu.entity;

import android.text.TextUtils;

/**
 * Describes one menu entry contributed by a module; only the full constructor sets fields, since
 * there are no setters.
 */
public class HiMenu {

    private String key;
    private String image;
    private String tabImage;
    private int indexInModule;

    /**
     * 模块名称
     */
    private String moduleName;

    public HiMenu() {

    }

    public HiMenu(String key, String image, String tabImage, int indexInModule, String moduleName) {
        this.key = key;
        this.image = image;
        this.tabImage = tabImage;
        this.indexInModule = indexInModule;
        this.moduleName = moduleName;
    }

    public String getImage() {
        return image;
    }

    public int getIndexInModule() {
        return indexInModule;
    }

    public String getKey() {
        return key;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getTabImage() {
        return tabImage;
    }

    /**
     * A menu can appear as a tab only when it has a non-empty tab image; null and "" both count as
     * unsupported.
     */
    public boolean isSupportTab() {
        return !TextUtils.isEmpty(tabImage);
    }
}
