/*
 * Callbacks are set on the request, and start() is called last. When everything is already held,
 * start() delivers at once. Otherwise it adds a RequestFragment, which asks the system and later
 * calls deliver back.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request for runtime permissions. start() asks for those not yet held through a headless
 * fragment; the granted names go to onGranted, the denied ones to onDenied.
 */
public class PermissionRequest {
    public interface Callback {
        void onResult(List<String> permissions);
    }

    private final FragmentActivity activity;
    private final String[] permissions;
    private Callback granted;
    private Callback denied;

    PermissionRequest(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Callback callback) {
        granted = callback;
        return this;
    }

    public PermissionRequest onDenied(Callback callback) {
        denied = callback;
        return this;
    }

    /**
     * With all permissions held, an empty results array sends every name to the granted list.
     */
    public void start() {
        if (PermissionManager.hasPermissions(activity, permissions)) {
            deliver(permissions, new int[0]);
            return;
        }
        // commitNow runs the fragment's onCreate right away, so the system request is made within
        // this call.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new RequestFragment(this), "permission_request").commitNow();
    }

    /**
     * The result codes are not read, only their count. Each name is checked again against the
     * current permission state. For example, names [A, B] with two results, where A is held and B
     * is not, give granted [A] and denied [B]. A callback runs only when its list is non-empty.
     */
    void deliver(String[] names, int[] results) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (i >= results.length || PermissionManager.hasPermissions(activity, names[i])) {
                grantedList.add(names[i]);
            } else {
                deniedList.add(names[i]);
            }
        }
        if (!grantedList.isEmpty() && granted != null) {
            granted.onResult(grantedList);
        }
        if (!deniedList.isEmpty() && denied != null) {
            denied.onResult(deniedList);
        }
    }

    public static class RequestFragment extends Fragment {
        private PermissionRequest request;

        /**
         * A fragment recreated by the system through this constructor has no request, so it
         * neither asks nor delivers.
         */
        public RequestFragment() {
        }

        RequestFragment(PermissionRequest request) {
            this.request = request;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request != null) {
                requestPermissions(request.permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // The fragment removes itself before delivering; losing state is allowed so a late
            // result can still finish.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.deliver(names.length > 0 ? names : request.permissions,
                        names.length > 0 ? results : new int[0]);
            }
        }
    }
}
