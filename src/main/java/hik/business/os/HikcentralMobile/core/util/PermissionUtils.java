/*
 * permission() expands group names into concrete permissions, and the Builder collects callbacks.
 * request() either finishes at once or attaches a RequestFragment to the front activity. The
 * fragment asks the system and hands the result back to its Builder. The Builder then sorts the
 * permissions into granted, denied and denied forever. The Builder is the only state and lives
 * until the fragment reports. finish is the single place where callbacks fire, and it reads the
 * grant state anew each time.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限工具
 * <p>
 * Asks for permission groups ("android.permission-group.CAMERA" ...) through the activity in
 * front and answers the callers' callbacks with the granted, denied and denied-forever
 * permissions. A rationale listener is asked first when the system would explain a denied
 * permission. With no activity in front the grant state is reported as it is.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * onGranted fires only when nothing is denied; otherwise onDenied fires once.
     */
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * On partial success, onGranted receives the granted subset before onDenied. In onDenied, the
     * denied-forever list comes first.
     */
    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /**
     * The listener must call again(true) to show the system prompt, or again(false) to finish with
     * the current state. No callback fires until it does.
     */
    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public static Builder permission(String... permissions) {
        return new Builder(permissions);
    }

    /**
     * Groups are expanded before checking, so a group counts as granted only if all its members
     * are. An empty array gives true.
     */
    public static boolean hasPermissions(String[] permissions) {
        return denied(expand(permissions)).isEmpty();
    }

    /** Opens this application's page of the system settings. */
    public static void openPermissionSettings() {
        Context context = ApplicationHolder.getApplication();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> expand(String[] permissions) {
        // A LinkedHashSet keeps first-seen order and drops repeats. For example, the CAMERA group
        // together with android.permission.CAMERA yields a single entry.
        Set<String> result = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission-group.CAMERA":
                    result.add("android.permission.CAMERA");
                    break;
                case "android.permission-group.STORAGE":
                    result.add("android.permission.READ_EXTERNAL_STORAGE");
                    result.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case "android.permission-group.MICROPHONE":
                    result.add("android.permission.RECORD_AUDIO");
                    break;
                case "android.permission-group.LOCATION":
                    result.add("android.permission.ACCESS_FINE_LOCATION");
                    result.add("android.permission.ACCESS_COARSE_LOCATION");
                    break;
                default:
                    // Names that are not one of the four groups are passed through unchanged.
                    result.add(permission);
            }
        }
        return new ArrayList<>(result);
    }

    private static List<String> denied(List<String> permissions) {
        Context context = ApplicationHolder.getApplication();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Checks against the application context, so the answer does not depend on any
            // activity.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static final class Builder {
        private final List<String> permissions;
        private FullCallback fullCallback;
        private SimpleCallback simpleCallback;
        private OnRationaleListener rationaleListener;

        Builder(String[] permissions) {
            this.permissions = expand(permissions);
        }

        public Builder callback(SimpleCallback callback) {
            simpleCallback = callback;
            return this;
        }

        public Builder callback(FullCallback callback) {
            fullCallback = callback;
            return this;
        }

        public Builder rationale(OnRationaleListener listener) {
            rationaleListener = listener;
            return this;
        }

        public void request() {
            // When nothing is denied, the caller gets onGranted at once without a system prompt.
            if (denied(permissions).isEmpty()) {
                finish(new ArrayList<String>());
                return;
            }
            final FragmentActivity activity = currentActivity();
            if (activity == null) {
                finish(new ArrayList<String>());
                return;
            }
            // The rationale listener is consulted only if it is set and at least one denied
            // permission would be explained by the system.
            if (rationaleListener == null || !shouldShowRationale(activity)) {
                requestFrom(activity);
                return;
            }
            rationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        requestFrom(activity);
                    } else {
                        finish(new ArrayList<String>());
                    }
                }
            });
        }

        private boolean shouldShowRationale(Activity activity) {
            for (String permission : denied(permissions)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Asks the system through a fragment without a view added to the activity; its result
         * comes back in {@link RequestFragment#onRequestPermissionsResult}.
         */
        private void requestFrom(FragmentActivity activity) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // Committing after the state is saved would throw IllegalStateException. Instead, the
            // current state is reported right away.
            if (manager.isStateSaved()) {
                finish(new ArrayList<String>());
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            // commit is asynchronous, so the request is made later in the fragment's onCreate. The
            // builder is attached before the fragment is added so that onCreate can see it.
            manager.beginTransaction().add(fragment, RequestFragment.TAG).commit();
        }

        /**
         * After the system prompt: still denied and no longer explained counts as denied forever.
         */
        void onRequestResult(Activity activity) {
            List<String> deniedForever = new ArrayList<>();
            for (String permission : denied(permissions)) {
                // The check uses the activity that hosted the fragment, as captured before the
                // fragment was removed.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
            finish(deniedForever);
        }

        private void finish(List<String> deniedForever) {
            List<String> denied = denied(permissions);
            // Trace: asking for CAMERA and RECORD_AUDIO, with camera granted and audio denied
            // forever. deniedForever is [RECORD_AUDIO], denied becomes [] after removal, and
            // granted is [CAMERA]. A FullCallback then gets onGranted([CAMERA]) and
            // onDenied([RECORD_AUDIO], []).
            denied.removeAll(deniedForever);
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            granted.removeAll(deniedForever);
            if (denied.isEmpty() && deniedForever.isEmpty()) {
                if (simpleCallback != null) {
                    simpleCallback.onGranted();
                }
                if (fullCallback != null) {
                    fullCallback.onGranted(granted);
                }
            } else {
                if (simpleCallback != null) {
                    simpleCallback.onDenied();
                }
                if (fullCallback != null) {
                    // On a mixed result, a FullCallback hears about the granted part first, but
                    // only if that part is not empty.
                    if (!granted.isEmpty()) {
                        fullCallback.onGranted(granted);
                    }
                    fullCallback.onDenied(deniedForever, denied);
                }
            }
        }
    }

    private static FragmentActivity currentActivity() {
        Activity activity = HiFrameworkApplication.getInstance() == null ? null
                : HiFrameworkApplication.getInstance().getCurrentActivity();
        // A finishing activity, or one that is not a FragmentActivity, cannot host the request
        // fragment and counts as none.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            return (FragmentActivity) activity;
        }
        return null;
    }

    /**
     * 发起权限申请并接收结果的无界面Fragment
     */
    public static class RequestFragment extends Fragment {
        static final String TAG = "PermissionUtils.RequestFragment";
        static final int REQUEST_CODE = 0x2F;
        /**
         * The builder is not saved with instance state. A recreated fragment has it null, so it
         * makes no request and ignores results.
         */
        Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder != null) {
                requestPermissions(builder.permissions.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for other request codes, or arriving after the builder was released, are
            // ignored.
            if (requestCode != REQUEST_CODE || builder == null) {
                return;
            }
            Builder done = builder;
            // The builder reference is cleared before the callback, so a repeated delivery does
            // nothing.
            builder = null;
            Activity activity = getActivity();
            // The result can arrive after the host has saved its state. Removing with
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            done.onRequestResult(activity);
        }
    }
}
