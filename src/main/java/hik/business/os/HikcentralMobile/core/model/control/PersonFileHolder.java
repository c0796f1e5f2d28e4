package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileListResult;

import java.util.ArrayList;

/**
 * Collects paged person-file results for one owner device item.
 */
public class PersonFileHolder {
    public FaceMatchDeviceItem owner;
    private boolean moreAvailable = true;
    private int totalCount = 0;
    private OSBPersonFileListResult lastResult;
    private ArrayList<OSPPersonFileEntity> personFiles;

    public PersonFileHolder(FaceMatchDeviceItem owner) {
        this.owner = owner;
        this.personFiles = new ArrayList();
    }

    public FaceMatchDeviceItem getOwner() {
        return this.owner;
    }

    /**
     * Call once per fetched page; the count and list both grow with each call.
     */
    public void appendResult(OSBPersonFileListResult result) {
        this.lastResult = result;
        this.moreAvailable = result.hasMore();
        // The total counts entities received so far, not a server-reported total.
        this.totalCount += result.getPersonFileEntities().size();
        this.personFiles.addAll(result.getPersonFileEntities());

        // Re-tags every collected file, not only the new ones, and assumes each entity is a
        // PersonFile.
        for (OSPPersonFileEntity file : this.personFiles) {
            ((PersonFile)file).setOwner(this.owner);
        }

    }

    public boolean hasMore() {
        return this.moreAvailable;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public OSBPersonFileListResult getLastResult() {
        return this.lastResult;
    }
}
