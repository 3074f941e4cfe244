/*
 * Runs onGranted at once when every listed permission is already held. Otherwise it registers a
 * one-off result callback and launches the system request. On the answer it either runs onGranted
 * or shows the reason as a long toast.
 */
package com.melrivel.pickmedialib.permission;

import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.permission.util.PermissionUtil;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 申请权限：全部授予后执行 onGranted，被拒绝时说明原因
 */
public class PermissionUtils {

    public static void requestPermission(FragmentActivity activity, String reason, Runnable onGranted,
            String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= PermissionUtil.isGranted(activity, permission);
        }
        if (granted) {
            onGranted.run();
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        // A System.nanoTime key keeps each request's registration distinct. The AtomicReference
        // lets the callback reach and unregister its own launcher.
        launcher.set(activity.getActivityResultRegistry().register("permission" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    // An empty result counts as refusal, as does any single denial.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        onGranted.run();
                    } else {
                        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
                    }
                }));
        launcher.get().launch(permissions);
    }
}
