package hik.business.hi.portal.useragreement;

import android.os.Bundle;

/**
 * Inherits all behaviour from the parent activity; onCreate adds nothing beyond the parent's
 * setup.
 */
public class UserAgreementHDActivity extends UserAgreementActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
