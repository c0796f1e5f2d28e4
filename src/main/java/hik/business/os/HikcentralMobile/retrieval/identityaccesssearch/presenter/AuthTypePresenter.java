package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.AuthTypeNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.AuthTypeListListener;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.AuthTypeView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.AuthTypePage;

import java.util.List;

/**
 * Presenter for the auth type filter; it stores the choice in AuthTypeCondition and passes it on.
 */
public class AuthTypePresenter implements AuthTypeListListener {

    private AuthTypeView authView;
    private AuthTypeListener authTypeListener;

    public AuthTypePresenter(Context context, View rootView) {
        authView = AuthTypePage.create(context, rootView);
        authView.setAuthTypeListener(this);
    }

    public void setLoading(boolean loading) {
        if (authView != null) {
            // The flag is passed straight through as the enabled state, so true enables the view.
            authView.setAuthEnabled(loading);
        }
    }

    public void selectAuthType(AUTH_TYPE authType) {
        if (authView != null) {
            authView.setAuthType(authType);
        }
    }

    /**
     * The list must hold at least one entry; an empty list throws before any listener is told.
     */
    @Override
    public void onAuthTypesChanged(List<AUTH_TYPE> authTypes) {
        // Only the first chosen type is kept as the search condition
        AuthTypeNotifier.getInstance().setAuthTypeFilter(authTypes.get(0));
        if (authTypeListener != null) {
            authTypeListener.onAuthTypes(authTypes);
        }
    }

    public interface AuthTypeListener {
        void onAuthTypes(List<AUTH_TYPE> authTypes);
    }
}
