package hik.business.os.HikcentralMobile.person.contract;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.List;

/**
 * View only contract with no presenter side; groups can be replaced in full or appended one by
 * one.
 */
public interface GroupSelectContract {
    interface View2 {
        void showGroups(List<FacialMatchGroupControl> groups);

        void addGroup(FacialMatchGroupControl group);

        void clearGroups();

        void showLoading();
    }
}
