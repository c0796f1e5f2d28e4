package hik.business.os.HikcentralMobile.core.model.cache;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupService;
import hik.common.os.hcmbasebusiness.param.OSBPersonGroupListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Loads the child person groups of one group and caches the last successful list.
 */
public class PersonGroupLoader {
    private ArrayList<OSBPersonGroupEntity> groups = new ArrayList<>();
    private OSBPersonGroupEntity group;

    public PersonGroupLoader(OSBPersonGroupEntity group) {
        this.group = group;
    }

    private ArrayList<OSBPersonGroupEntity> requestGroups(XCError error) {
        ArrayList<OSBPersonGroupEntity> result = new ArrayList<>();
        OSBPersonGroupListResult pageResult = OSBPersonGroupService.requestPersonGroupList(group, error);
        // Any nonzero error code yields an empty list rather than touching pageResult.
        if (error.getErrorCode() != 0) return result;
        result.addAll(pageResult.getPersonGroupList());
        return result;
    }

    public ArrayList<OSBPersonGroupEntity> getGroups() {
        return groups;
    }

    public ArrayList<OSBPersonGroupEntity> refreshGroups(XCError error) {
        ArrayList<OSBPersonGroupEntity> newPage = requestGroups(error);
        // The cache is replaced only on success; a failed refresh keeps the previous groups but
        // still returns the empty list.
        if (KnownErrors.isEmptyError(error)) {
            groups.clear();
            groups.addAll(newPage);
        }
        return newPage;
    }
}
