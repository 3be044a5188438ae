// Stand-in for the ads SDK's VideoController (obfuscated r_2): holds no video, so no callback is ever made.
package f.f.b.c.a;

public final class r_2 {
    // Lock guarding b
    public final Object a_4 = new Object();
    // The remote video controller; null as no ad carries video
    public Object b;

    // Set the video lifecycle callbacks
    public void a(VideoLifecycleCallbacks callbacks) {
    }

    // Video lifecycle callbacks; nothing here ever plays, so no callback is declared
    public abstract static class VideoLifecycleCallbacks {
    }
}
