// Stand-in for androidx.fragment.app.Fragment: each real-name lifecycle method calls its obfuscated twin (E, F, Q, M, H, G).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Moved through its states by m.n.a.j: 0 none, 1 created, 2 view created, 3 resumed. */
public class Fragment {
    /** mCalled: set by the base lifecycle methods. */
    public boolean E;
    /** mView: the view made by onCreateView. */
    public View G;
    private m.n.a.e host;
    private int state;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        E(savedInstanceState);
    }

    public void E(Bundle savedInstanceState) {
        E = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container, savedInstanceState);
    }

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Q(view, savedInstanceState);
    }

    public void Q(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
        M();
    }

    public void M() {
        E = true;
    }

    public void onDestroyView() {
        H();
    }

    public void H() {
        E = true;
    }

    public void onDestroy() {
        G();
    }

    public void G() {
        E = true;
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

    public Context l() {
        return getContext();
    }

    public m.n.a.e getActivity() {
        return host;
    }

    public m.n.a.e g() {
        return getActivity();
    }

    public View getView() {
        return G;
    }

    public void h0(Intent intent) {
        host.startActivity(intent);
    }

    /** Called by m.n.a.j: runs the lifecycle up or down to target, putting the view into (or taking it out of) container. */
    public final void moveToState(m.n.a.e activity, ViewGroup container, int target) {
        host = activity;
        for (; state < target; state++) {
            if (state == 0) {
                onCreate(null);
            } else if (state == 1) {
                G = onCreateView(activity.getLayoutInflater(), container, null);
                if (G != null) {
                    if (container != null) {
                        container.addView(G);
                    }
                    onViewCreated(G, null);
                }
            } else {
                onResume();
            }
        }
        for (; state > target; state--) {
            if (state == 2) {
                onDestroyView();
                ViewParent parent = G == null ? null : G.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(G);
                }
                G = null;
            } else if (state == 1) {
                onDestroy();
            }
        }
    }
}
