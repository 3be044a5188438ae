// Stand-in for the ads SDK's converter of an ad request for the remote loader.
package f.f.b.c.g.a;

import android.content.Context;

public final class ak2 {
    private ak2() {
    }

    // Nothing crosses a process here, so the request goes to the loader as it is
    public static en2 a(Context context, en2 request) {
        return request;
    }
}
