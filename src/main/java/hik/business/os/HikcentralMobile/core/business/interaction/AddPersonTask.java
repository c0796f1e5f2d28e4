package hik.business.os.HikcentralMobile.core.business.interaction;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a person with a face image, then links the person to each given facial match group once the
 * add succeeds.
 */
public class AddPersonTask extends InteractionAction {

    private List<OSVFacialMatchGroup> matchGroups;
    private OSBPersonEntity person;
    private byte[] faceImage;

    public interface AddPersonCallback {
        void onResult(XCError error);
    }
    private AddPersonCallback callback;

    public AddPersonTask(AddPersonCallback callback, OSBPersonEntity person, byte[] faceImage, List<OSVFacialMatchGroup> matchGroups){
        this.person = person;
        this.faceImage = faceImage;
        this.matchGroups = matchGroups;
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if(callback != null){
            callback.onResult(error);
        }
    }

    @Override
    public XCError run() {
        XCError result = new XCError();
        List<Pair<OSVFacialMatchGroup, XCError>> pairList = new ArrayList<>();
        for(OSVFacialMatchGroup matchGroup : matchGroups){
            // Every pair shares the one result error object, so per-group outcomes are not kept
            // apart from each other or from the add.
            pairList.add(new Pair<OSVFacialMatchGroup, XCError>(matchGroup, result));
        }
        // Group linking is skipped when the add fails, so no group is touched for a person that
        // was not created.
        boolean isSuccess = OSBPersonService.addPerson(person, faceImage, result);
        if(!isSuccess){
            return result;
        }
        // An empty group list makes no linking call; matchGroups must not be null or the loop
        // above throws.
        if(!ListUtils2.isEmpty(pairList)) {
            OSVFacialMatchGroupService.addFaceMatchGroup(person, pairList);
        }
        return result;
    }
}
