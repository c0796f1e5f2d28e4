package hik.business.os.HikcentralMobile.messagelist.presenter;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.messagelist.contract.SubscriptionContract;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * SubscriptionPresenter
 */
public class SubscriptionPresenter extends BasePresenter implements
        SubscriptionContract.Presenter {

    private SubscriptionContract.View view;

    public SubscriptionPresenter(SubscriptionContract.View view) {
        this.view = view;
    }

    @Override
    public List<Resource> getResources(SUBSCRIPTION_MSG_TYPE subType) {
        // Each entity is cast to Resource, so every filter entity must also implement Resource.
        List<IOSBLogicalResourceEntity> func = SubscribeManager.getInstance()
                .getFilter().getResourcesByType(subType);
        List<Resource> result = new ArrayList<>(func.size());
        for (IOSBLogicalResourceEntity resource : func) {
            result.add((Resource) resource);
        }
        return result;
    }

    @Override
    public void loadSubscriptionSettings() {
        SubscribeManager.SubscribeFilter filter = SubscribeManager.getInstance().getFilter();
        SUBSCRIPTION_MSG_TYPE msgType = filter.getMsgType();
        // A null type asks the filter for its resources without choosing a type.
        List<IOSBLogicalResourceEntity> checkedResources = filter.getResourcesByType(null);
        List<Resource> otherResources;
        List<Resource> resources = new ArrayList<>(checkedResources.size());
        for (IOSBLogicalResourceEntity resource : checkedResources) {
            resources.add((Resource) resource);
        }

        // Resources not in the current filter, with a null type as above.
        List<IOSBLogicalResourceEntity> filterResources = filter.getFilteredResources(null);
        otherResources = new ArrayList<>(filterResources.size());
        for (IOSBLogicalResourceEntity resource : filterResources) {
            otherResources.add((Resource) resource);
        }

        List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes = filter.getEventTypes();
        // The lists are fresh copies, but eventTypes is passed exactly as the filter returned it.
        view.showSubscription(msgType, resources, otherResources, eventTypes);
    }

    @Override
    public List<Resource> getOtherResources(SUBSCRIPTION_MSG_TYPE subType) {
        List<IOSBLogicalResourceEntity> func = SubscribeManager.getInstance()
                .getFilter().getFilteredResources(subType);
        List<Resource> result = new ArrayList<>(func.size());
        for (IOSBLogicalResourceEntity resource : func) {
            result.add((Resource) resource);
        }
        return result;
    }
}
