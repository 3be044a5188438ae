// Stand-in for the ads SDK's native ad implementation; none is ever made, as nothing fills.
package f.f.b.c.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class a5 extends UnifiedNativeAd {
    public Remote a_4;
    // The icon
    public Image c;

    public interface Remote {
        void destroy() throws RemoteException;
    }

    public static final class Image {
        public Drawable b_3;
    }
}
