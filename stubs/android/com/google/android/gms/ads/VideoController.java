// Stand-in for the ads SDK's VideoController: holds no video, so no callback is ever made.
package com.google.android.gms.ads;

public final class VideoController {
    // Lock guarding b
    public final Object a_4 = new Object();
    // The remote video controller; null as no ad carries video
    public Object b;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    // Nothing here ever plays, so no callback is declared
    public abstract static class VideoLifecycleCallbacks {
    }
}
