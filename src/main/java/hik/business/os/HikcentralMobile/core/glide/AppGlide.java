package hik.business.os.HikcentralMobile.core.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry point that returns the app's request manager type instead of Glide's own.
 */
public final class AppGlide {

    public static AppRequestManager with(Context context) {
        // The cast holds only while Glide builds AppRequestManager instances.
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }
}
