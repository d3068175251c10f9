// Stand-in for com.gun0912.tedpermission.TedPermission (TedPermission 2.x, not served here): asks
// for runtime permissions through the framework (a headless fragment of the calling activity),
// after an optional rationale dialog, and tells the listener which were granted or denied.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static final int REQ_CODE_REQUEST_SETTING = 2000;
    private static final String PREFS = "ted_permission_asked";

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** False when a permission was asked before, is denied and the system will not ask again. */
    public static boolean canRequestPermission(Activity activity, String... permissions) {
        SharedPreferences asked = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String permission : permissions) {
            if (asked.getBoolean(permission, false) && isDenied(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void startSettingActivityForResult(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
    }

    private static boolean isDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isDenied(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private int rationaleTitle;
        private int rationaleMessage;
        private int rationaleConfirmText = android.R.string.ok;
        private PermissionListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleTitle(int stringRes) {
            rationaleTitle = stringRes;
            return this;
        }

        public Builder setRationaleMessage(int stringRes) {
            rationaleMessage = stringRes;
            return this;
        }

        public Builder setRationaleConfirmText(int stringRes) {
            rationaleConfirmText = stringRes;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * With no FragmentActivity behind the context, this stub passes the still-denied
         * permissions to the listener without asking, whereas TedPermission asks from an activity
         * of its own, which it starts from any context.
         */
        public void check() {
            List<String> denied = denied(context, permissions);
            FragmentActivity activity = findActivity(context);
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else if (activity == null) {
                listener.onPermissionDenied(denied);
            } else if (rationaleMessage != 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                        .setMessage(rationaleMessage)
                        .setCancelable(false)
                        .setPositiveButton(rationaleConfirmText, (d, which) -> request(activity, denied));
                if (rationaleTitle != 0) {
                    dialog.setTitle(rationaleTitle);
                }
                dialog.show();
            } else {
                request(activity, denied);
            }
        }

        private void request(FragmentActivity activity, List<String> denied) {
            SharedPreferences.Editor asked = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            for (String permission : denied) {
                asked.putBoolean(permission, true);
            }
            asked.apply();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = denied.toArray(new String[0]);
            fragment.listener = listener;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "ted_permission")
                    .commitAllowingStateLoss();
        }

        private static FragmentActivity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    /** Asks the framework for the permissions once it is added, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 10;
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created after the process died: the listener is gone, so there is no one to tell.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, REQUEST);
            }
        }

        /**
         * The framework's results are not used here: the stub re-checks each asked permission and
         * tells the listener at once, whereas TedPermission can first show a denied message that
         * leads to the app's settings.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> denied = denied(requireContext(), permissions);
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
