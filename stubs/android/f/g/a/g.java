// Stand-in for the image slider's SliderViewAdapter under its obfuscated name: c = page count, r = create a holder,
// q = bind it, i = notifyDataSetChanged (the owning SliderView re-reads the count and rebinds).
package f.g.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class g {
    private Runnable observer;

    public abstract int c();

    public abstract b r(ViewGroup parent);

    public abstract void q(b holder, int position);

    public void i() {
        if (observer != null) {
            observer.run();
        }
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    // Stand-in for SliderViewAdapter.ViewHolder: a is the page's view.
    public abstract static class b {
        public final View a;

        public b(View itemView) {
            this.a = itemView;
        }
    }
}
