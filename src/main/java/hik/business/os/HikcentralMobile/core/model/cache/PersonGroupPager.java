package hik.business.os.HikcentralMobile.core.model.cache;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroup;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.hcmbasebusiness.param.OSBPersonListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

public class PersonGroupPager {

    private int pageNo;

    private int totalNum;

    private int loadedCount;

    private PersonGroup group;

    public PersonGroupPager(PersonGroup group) {
        // Paging starts at page 1 and asks for 40 people per page.
        pageNo = 1;
        totalNum = 0;
        loadedCount = 0;
        this.group = group;
        // The static instance always points to the most recently built pager.
        instance = this;
    }

    public ArrayList<OSBPersonEntity> refresh(XCError error){
        pageNo = 1;
        OSBPersonListResult result = OSBPersonService.requestPersonListByGroup(pageNo,40,group,error);
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)
                && result != null) {
            // loadedCount restarts from the first page on every refresh.
            loadedCount = result.getPersonList().size();
            totalNum = result.getTotalNum();
            return result.getPersonList();
        }
        return new ArrayList<>(0);
    }

    public ArrayList<OSBPersonEntity> loadNext(XCError error) {
        // 已加载全部人员时不再请求
        if (totalNum == loadedCount) {
            return new ArrayList<>();
        }

        // pageNo goes up only after the page has loaded, so a failed request is retried on the next call.
        OSBPersonListResult result = OSBPersonService.requestPersonListByGroup(pageNo + 1,40,group,error);
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)
                && result != null) {
            pageNo++;
            loadedCount += result.getPersonList().size();
            return result.getPersonList();
        }
        return new ArrayList<>(0);
    }

    public static PersonGroupPager instance;

}
