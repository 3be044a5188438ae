// Stand-in for androidx FragmentActivity (m.n.a.e): owns the FragmentManager n() and moves its fragments with the activity.
package m.n.a;

import android.app.Activity;
import android.os.Bundle;

public class e extends Activity {
    private final j fragments = new j(this);

    /** getSupportFragmentManager() */
    public j n() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(3);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(2);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(0);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragments.dispatchPermissionsResult(requestCode, permissions, grantResults);
    }
}
