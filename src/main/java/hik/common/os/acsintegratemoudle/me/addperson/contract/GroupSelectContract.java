package hik.common.os.acsintegratemoudle.me.addperson.contract;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.List;

/**
 * Callbacks from the group selection screen to its presenter; confirmSelection receives the groups
 * picked by the user.
 */
public interface GroupSelectContract {
    interface GroupSelectListener {
        void close();
        void toggleMember(FacialMatchGroupControl group);
        void confirmSelection(List<FacialMatchGroupControl> groups);
        void reload();
    }
}
