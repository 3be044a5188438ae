// Stand-in for KPermissions' FragmentRuntimePermissionHandlerProvider: asks the activity behind
// the FragmentManager for permissions through a headless fragment, which hears the result (the
// activity hands permission results to its fragments).
package com.fondesa.kpermissions.request.runtime;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentRuntimePermissionHandlerProvider {
    private static final String TAG = "KPermissionsFragment";
    private static final int REQUEST_CODE = 986;

    private final FragmentManager fragmentManager;

    public FragmentRuntimePermissionHandlerProvider(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // Asks for the permissions; the listener gets them back with their grant results
    public void requestPermissions(String[] permissions, ResultListener listener) {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        RequestFragment fragment;
        if (found instanceof RequestFragment) {
            fragment = (RequestFragment) found;
        } else {
            fragment = new RequestFragment();
            fragmentManager.add(fragment, TAG);
        }
        fragment.listener = listener;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    public interface ResultListener {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    public static class RequestFragment extends Fragment {
        ResultListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ResultListener pending = listener;
            if (requestCode == REQUEST_CODE && pending != null) {
                listener = null;
                pending.onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }
}
