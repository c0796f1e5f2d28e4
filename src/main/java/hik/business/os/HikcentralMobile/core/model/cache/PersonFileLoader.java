package hik.business.os.HikcentralMobile.core.model.cache;

import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileHolder;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileService;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads person files per match group and device, capping each pass at 40 files; the latest
 * constructed loader is published through the static instance.
 */
public class PersonFileLoader {
    public static PersonFileLoader instance;
    Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> groupFileMap;
    private ArrayList<PersonFileSet> groups;
    private byte[] filter;
    private int filterMode;

    public PersonFileLoader(byte[] filter, int filterMode) {
        this.filter = filter;
        this.filterMode = filterMode;
        instance = this;
    }

    public ArrayList<PersonFileSet> loadAllGroups(XCError error) {
        // Nothing is loaded until setGroupFileMap has supplied the map.
        if (groupFileMap == null) return new ArrayList<>();
        groups = new ArrayList<>();
        // The count is shared across all groups, so once 40 files are loaded, later groups are
        // still added but stay empty.
        int loadCount = 0;
        for (FacialMatchGroupControl control : groupFileMap.keySet()) {
            PersonFileSet personFileSet = new PersonFileSet(control);
            for (FaceMatchDeviceItem fmdi : groupFileMap.get(control)) {
                if (loadCount  == 40) break;
                int loadLimit = 0;
                int total = 40;
                // Each device asks only for what remains of the 40, e.g. after 25 loaded the next
                // device gets a limit of 15.
                loadLimit = total - loadCount;

                PersonFileHolder holder = new PersonFileHolder(fmdi);
                // A non-null filter selects the filtered request, passing filterMode with it.
                OSBPersonFileListResult result = filter != null ?
                        OSPPersonFileService.requestPersonFileList(fmdi, filter, filterMode, 0, loadLimit, error) :
                        OSPPersonFileService.requestPersonFileList(fmdi, 0, loadLimit, error);
                // A null result skips the device, so it gets no holder in the set.
                if (result == null) continue;
                loadCount += result.getPersonFileEntities().size();
                holder.appendResult(result);
                personFileSet.addPage(holder);
            }
            groups.add(personFileSet);
        }
        return groups;
    }

    public ArrayList<PersonFileSet> loadGroups(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> groups, XCError error) {
        ArrayList<PersonFileSet> res = new ArrayList<>();
        for (FacialMatchGroupControl control : groups.keySet()) {
            PersonFileSet personFileSet = new PersonFileSet(control);
            // Unlike loadAllGroups, the 40 cap restarts for every group here, and the result is
            // not stored in groups.
            int loadCount = 0;
            for (FaceMatchDeviceItem fmdi : groups.get(control)) {
                if (loadCount  == 40) break;
                int loadLimit = 0;
                int total = 40;
                loadLimit = total - loadCount;

                PersonFileHolder holder = new PersonFileHolder(fmdi);
                OSBPersonFileListResult result = filter != null ?
                        OSPPersonFileService.requestPersonFileList(fmdi, filter, filterMode, 0, loadLimit, error) :
                        OSPPersonFileService.requestPersonFileList(fmdi, 0, loadLimit, error);
                if (result == null) continue;
                loadCount += result.getPersonFileEntities().size();
                holder.appendResult(result);
                personFileSet.addPage(holder);
            }
            res.add(personFileSet);
        }
        return res;
    }

    public void setGroupFileMap(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> getGroupFileMap) {
        this.groupFileMap = getGroupFileMap;
    }

    /**
     * Continues paging only the first group built by loadAllGroups, up to 40 files across its
     * devices.
     */
    public ArrayList<OSPPersonFileEntity> loadNextFiles(XCError error) {
        if (groupFileMap == null) return new ArrayList();
        ArrayList<OSPPersonFileEntity> files = new ArrayList<>();
        ArrayList<PersonFileSet> groups = this.groups;
        // Relies on loadAllGroups having run and produced at least one group.
        PersonFileSet fileSet = groups.get(0);
        int i = 0;
        int loadCount = 0;
        while (i < fileSet.getPages().size()) {
            PersonFileHolder holder = fileSet.getPages().get(i);
            if (loadCount  == 40) break;
            // Devices that report no more data are skipped without a request but still advance the
            // index.
            if (holder.hasMore()) {
                int loadLimit = 0;
                int total = 40;
                loadLimit = total - loadCount;

                FaceMatchDeviceItem owner = holder.owner;
                OSBPersonFileListResult result = filter != null ?
                        OSPPersonFileService.requestPersonFileList(owner, filter, filterMode, holder.getTotalCount() - 1, loadLimit, error) :
                        OSPPersonFileService.requestPersonFileList(owner, holder.getTotalCount() - 1, loadLimit, error);

                if (result != null) {
                    files.addAll(result.getPersonFileEntities());
                    holder.appendResult(result);
                    loadCount += result.getPersonFileEntities().size();
                }
            }
            i++;
        }
        return files;
    }

}
