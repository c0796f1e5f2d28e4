package hik.common.hi.framework.module.entity;

import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups a module name with the menus it contributes.
 */
public class HiModuleInfo {

    private String moduleName;

    /**
     * Starts empty rather than null, but the setter can still store null.
     */
    private List<HiMenu> hiMenuList = new ArrayList<>();

    public List<HiMenu> getHiMenuList() {
        return hiMenuList;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Keeps the given list itself, so later changes to it show through here.
     */
    public void setHiMenuList(List<HiMenu> hiMenuList) {
        this.hiMenuList = hiMenuList;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
