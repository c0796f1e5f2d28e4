package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.LogicalResourceTypeNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.LogicalResourceTypeCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.LogicalResourceView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.ResourceTypeFilter;

import java.util.List;

/**
 * Presenter for the logical resource type filter; each choice is posted to ResourceTypeCondition
 * before the listener is told.
 */
public class LogicalResourcePresenter implements LogicalResourceTypeCallback {

    private LogicalResourceView resourceView;

    public interface LogicalResourceListener {
        void onResourceType(LOGICAL_RESOURCE_TYPE resourceType);
    }

    /**
     * Has no setter here, so the listener stays null and only the condition is updated.
     */
    private LogicalResourceListener listener;

    public LogicalResourcePresenter(Context context, View view) {
        resourceView = ResourceTypeFilter.create(context, view);
        resourceView.setResourceTypeListener(this);
    }

    @Override
    public void onResourceTypeResult(LOGICAL_RESOURCE_TYPE resourceType) {
        // The condition is posted first, so any listener reading it sees the new type.
        LogicalResourceTypeNotifier.getInstance().postResourceType(resourceType);
        if (listener != null) {
            listener.onResourceType(resourceType);
        }
    }

    /**
     * posOfType is passed unchecked to the view together with the type.
     */
    public void showResourceType(LOGICAL_RESOURCE_TYPE resourceType, int posOfType) {
        if (resourceView != null) {
            resourceView.setResourceType(resourceType, posOfType);
        }
    }

    public void showResourceTypes(List<LOGICAL_RESOURCE_TYPE> resourceTypes) {
        if (resourceView != null) {
            resourceView.setResourceTypes(resourceTypes);
        }
    }

    public void setLoading(boolean loading) {
        if (resourceView != null) {
            // The flag is passed straight through as the enabled state, so true enables the view.
            resourceView.setResourceEnabled(loading);
        }
    }
}
