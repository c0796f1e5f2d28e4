package hik.business.hi.portal.useragreement;

import android.os.Bundle;

/**
 * 手机版用户协议界面
 */
public class UserAgreementPhoneActivity extends UserAgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
