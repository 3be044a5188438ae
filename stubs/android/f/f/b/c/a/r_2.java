// Stand-in for the ads SDK's VideoController (obfuscated r_2): holds no video, keeps the callbacks it is given.
package f.f.b.c.a;

public final class r_2 {
    // Lock guarding b
    public final Object a_4 = new Object();
    // The remote video controller; null as no ad carries video
    public Object b;
    private VideoLifecycleCallbacks callbacks;

    // Set the video lifecycle callbacks
    public void a(VideoLifecycleCallbacks callbacks) {
        synchronized (a_4) {
            this.callbacks = callbacks;
        }
    }

    // Video lifecycle callbacks; nothing here ever plays, so no callback is declared
    public abstract static class VideoLifecycleCallbacks {
    }
}
