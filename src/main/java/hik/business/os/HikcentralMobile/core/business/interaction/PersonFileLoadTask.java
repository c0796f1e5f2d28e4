package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileService;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads person files page by page across several devices, keeping its state from one run to the
 * next.
 */
public class PersonFileLoadTask extends InteractionAction {

    /**
     * Later getInstance calls return the first task and ignore their arguments until clearInstance
     * is called.
     */
    private static PersonFileLoadTask instance;
    public static synchronized PersonFileLoadTask getInstance(PersonFileLoadCallback callback, ArrayList<OSVFaceMatchDeviceEntity> devices, int type, byte[] faceData) {
        if (instance == null) {
            instance = new PersonFileLoadTask(callback, devices, type, faceData);
        }
        return instance;
    }
    public static void clearInstance() {
        instance = null;
    }
    private PersonFileLoadTask(PersonFileLoadCallback callback, ArrayList<OSVFaceMatchDeviceEntity> devices, int type, byte[] faceData){
        this.callback = callback;
        this.devices = devices;
        this.type = type;
        this.faceData = faceData;
    }

    public interface PersonFileLoadCallback{
        void onResult(XCError error, ArrayList<OSPPersonFileEntity> records, boolean hasMore, boolean finished);
    }
    private PersonFileLoadCallback callback;

    private ArrayList<OSPPersonFileEntity> personFiles = new ArrayList<>();

    boolean hasMore = true;
    boolean finished = true;
    /**
     * Count of files already reported, used to report only once each further full page has come
     * in.
     */
    int notifiedCount = 0;

    private List<OSVFaceMatchDeviceEntity> devices;
    private int pageIndex = 0;

    private int type;
    private byte[] faceData;
    private int offset = 0;
    /**
     * Page size for each request, and also the count of new files needed before a run returns
     * early.
     */
    private final int PERSON_COUNT_PER_PAGE = 40;

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if(callback != null){
            callback.onResult(error, personFiles, hasMore, finished);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError(0, "");
        if(devices == null){
            return error;
        }

        // Starts from the current device, so a new run picks up where the last one stopped.
        for(int i = pageIndex; i < devices.size(); i++){
            if(!hasMore) {
                finished = false;
                return error;
            }
            OSVFaceMatchDeviceEntity device = devices.get(i);
            OSBPersonFileListResult result  = OSPPersonFileService.requestPersonFileList(device, faceData, type, offset, PERSON_COUNT_PER_PAGE, error);
            // A failed device is skipped; on the last device the load ends with the request's
            // error.
            if(result == null) {
                if(i == devices.size() - 1){
                    finished = true;
                    hasMore = false;
                    return error;
                }
                pageIndex++;
                continue;
            }
            // request succeed
            List<OSPPersonFileEntity> personFileEntities = result.getPersonFileEntities();
            for(OSPPersonFileEntity entity : personFileEntities) {
                personFiles.add(entity);
            }
            offset += personFileEntities.size();

            hasMore = result.hasMore();
            // With 2 devices, when the first runs out, offset goes back to 0 and the next device's
            // paging starts.
            if(!hasMore && (pageIndex + 1) < devices.size()) {
                // move to next device result
                offset = 0;
                pageIndex = pageIndex + 1;
                hasMore = true;
            } else if (hasMore) {
                // stay on this device for its next page
                i--;
            }

            finished = true;
            // With 40 per page and 35 reported, 80 files make 45 new, so the run returns and the
            // rest wait for the next run.
            boolean shouldNotify = (personFiles.size() - notifiedCount) >= PERSON_COUNT_PER_PAGE;
            if(shouldNotify){
                notifiedCount = personFiles.size();
                return error;
            }
        }
        return error;
    }
}
