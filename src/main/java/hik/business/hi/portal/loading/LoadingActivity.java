package hik.business.hi.portal.loading;

import android.os.Bundle;

/**
 * Concrete loading screen; all behaviour comes from the base class.
 */
public class LoadingActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
