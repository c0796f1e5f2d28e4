package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.hcmbasebusiness.param.OSBPersonListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

public class PersonCustomFieldPager {

    private int pageNo;

    private int totalCount;

    private int loadedCount;

    private ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customFields;

    private String fieldValue;

    public PersonCustomFieldPager(ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customFields,
                                  String fieldValue) {
        // Paging starts at page 0 here, while PersonGroupPager starts at 1.
        pageNo = 0;
        totalCount  = 0;
        loadedCount = 0;
        this.customFields = customFields;
        this.fieldValue = fieldValue;
        // The static instance always points to the most recently built pager and keeps it
        // reachable.
        instance = this;
    }

    public ArrayList<OSBPersonEntity> refresh(XCError error){
        // Refresh always restarts paging from page 0.
        pageNo = 0;
        OSBPersonListResult result = OSBPersonService.requestPersonListByCustomField(pageNo,40,fieldValue,customFields,error);
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)
                && result != null) {
            return result.getPersonList();
        }
        return new ArrayList<>(0);
    }

    public ArrayList<OSBPersonEntity> loadNext(XCError error) {
        // The page number goes up only after the page has loaded, so a failed page is retried on
        // the next call.
        OSBPersonListResult result = OSBPersonService.requestPersonListByCustomField(pageNo + 1,40,fieldValue,customFields,error);
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)
                && result != null) {
            pageNo++;
            return result.getPersonList();
        }
        return new ArrayList<>(0);
    }

    public static PersonCustomFieldPager instance;

}
