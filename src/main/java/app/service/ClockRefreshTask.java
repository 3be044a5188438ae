/*
 * Refreshes a ClockEngine: each run calls updateClock and then draw, in that order, so the draw
 * always follows the update.
 */
package app.service;

import com.selravia.parallax.hd.livewallpaper.services.ClockLiveWallpaperService;

public final class ClockRefreshTask implements Runnable {
    public final ClockLiveWallpaperService.ClockEngine target;

    @Override
    public final void run() {
        target.updateClock();
        target.draw();
    }

    public ClockRefreshTask(ClockLiveWallpaperService.ClockEngine target) {
        this.target = target;
    }
}
