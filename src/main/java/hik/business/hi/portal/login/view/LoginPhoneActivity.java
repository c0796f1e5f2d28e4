package hik.business.hi.portal.login.view;

import android.view.View;
import android.widget.ImageView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;

public class LoginPhoneActivity
        extends LoginActivity {

    @Override
    public int getLayoutId() {
        return R.layout.hi_portal_activity_login_phone;
    }

    @Override
    public void initViews(){
        super.initViews();
        // Both images come from the phone layout set by getLayoutId, so they exist only after
        // super.initViews has run.
        ImageView logo = findViewById(R.id.app_icon);
        ImageView info = findViewById(R.id.hi_portal_hikvision_info);
        int iconResId = ThemeConfig.getInstance().getAppIconResId();
        // -1 means the theme supplies no icon, so the layout's own image is kept.
        if (iconResId != -1) {
            logo.setBackgroundResource(iconResId);
        }

        int logoResId = ThemeConfig.getInstance().getBrandInfoResId();
        if (logoResId != -1) {
            info.setImageResource(logoResId);
        }
        // INVISIBLE rather than GONE keeps the brand image's space so the layout does not shift
        // when scan is disabled.
        info.setVisibility(PortalConfig.getInstance().isEnableScan() ? View.VISIBLE : View.INVISIBLE);
    }

}
