package hik.common.os.hcmthirdpartybusiness.param;

import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

import java.util.ArrayList;

/**
 * One page of third-party resources; mTotalNum is the overall count, which can be larger than the
 * list size.
 */
public class OSTThirdPartyListResult
{
    public int mTotalNum;
    public ArrayList<OSTThirdPartyEntity> mThirdPartyList;
}
