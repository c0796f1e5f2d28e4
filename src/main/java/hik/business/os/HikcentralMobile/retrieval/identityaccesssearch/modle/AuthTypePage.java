package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.AuthTypeListListener;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.AuthTypeView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Authentication method.
 *
 */
public class AuthTypePage extends BaseView implements View.OnClickListener, AuthTypeView {
    private AuthTypeListListener listener;
    private ListView authListView;
    private ImageView backButton;
    private AnimeRelativeLayout authTypeLayout;
    private ImageView searchButton;

    private AccessControlGeneralAdapter adapter;
    private List<AUTH_TYPE> authTypes = new ArrayList<>();

    public AuthTypePage(Context context, View root) {
        super(context, root);

    }

    /**
     * Builds the page and runs onCreateView, which sets up its views, data and listeners.
     */
    public static AuthTypePage create(Context context, View root) {
        AuthTypePage page = new AuthTypePage(context, root);
        page.onCreateView();
        return page;
    }


    @Override
    public void setAuthType(AUTH_TYPE authType) {
        // Selects the list row for the given type; unknown or null types leave the selection as it
        // is.
        int index = authTypes.indexOf(authType);
        if (index >= 0 && adapter != null)
            adapter.selectPosition(index);
    }

    @Override
    public void setAuthTypeListener(AuthTypeListListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAuthEnabled(boolean authEnabled) {
        // Shows or hides the panel through the layout's own visibility call, which takes a
        // boolean.
        authTypeLayout.setVisibility(authEnabled);
    }

    @Override
    protected void initData() {
        // The list order follows the enum declaration order, so row indexes match the enum order.
        EnumSet<AUTH_TYPE> set = EnumSet.allOf(AUTH_TYPE.class);
        for (AUTH_TYPE authType : set) {
            authTypes.add(authType);
        }
        adapter = new AccessControlGeneralAdapter<AUTH_TYPE>(getContext(), authTypes);
        adapter.setGeneralType(AccessControlGeneralAdapter.GENERAL_TYPE.AUTHENTICATION);
        authListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        authListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                adapter.selectPosition(position);

                // Sends the adapter's full selection after each tap, not just the row that was
                // tapped.
                if (listener != null && adapter.getSelectedItems() != null) {
                    listener.onAuthTypesChanged(adapter.getSelectedItems());
                }
            }
        });

        backButton.setOnClickListener(AuthTypePage.this);
        // The root view gets this listener too, so taps on empty space are consumed; only the back
        // button hides the panel.
        getRootView().setOnClickListener(AuthTypePage.this);
    }

    @Override
    protected void initView() {
        authListView = (ListView) getRootView().findViewById(R.id.authentication_list_view);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        authTypeLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.authentication_type);
        searchButton = (ImageView) getRootView().findViewById(R.id.search);
        // This page reuses a layout that has a search button, and it is hidden here.
        searchButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            setAuthEnabled(false);
        }
    }
}
