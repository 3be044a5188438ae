// Stand-in for androidx.fragment.app.Fragment: the lifecycle methods the app overrides, driven by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Moved through its states by its FragmentManager: 0 none, 1 created, 2 view created, 3 resumed. */
public class Fragment {
    /** Set by the base lifecycle methods. */
    public boolean mCalled;
    /** The view made by onCreateView. */
    public View mView;
    private FragmentActivity host;
    private int state;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }

    /** The host activity hands every permission result to each of its fragments. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Context getContext() {
        return host;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** Called by FragmentManager: runs the lifecycle up or down to target, putting the view into (or taking it out of) container. */
    public final void moveToState(FragmentActivity activity, ViewGroup container, int target) {
        host = activity;
        for (; state < target; state++) {
            if (state == 0) {
                onCreate(null);
            } else if (state == 1) {
                mView = onCreateView(activity.getLayoutInflater(), container, null);
                if (mView != null) {
                    if (container != null) {
                        container.addView(mView);
                    }
                    onViewCreated(mView, null);
                }
            } else {
                onResume();
            }
        }
        for (; state > target; state--) {
            if (state == 2) {
                onDestroyView();
                ViewParent parent = mView == null ? null : mView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mView);
                }
                mView = null;
            } else if (state == 1) {
                onDestroy();
            }
        }
    }
}
