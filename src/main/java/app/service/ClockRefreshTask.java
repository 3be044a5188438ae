package app.service;

import com.selravia.parallax.hd.livewallpaper.services.ClockLiveWallpaperService;

public final class ClockRefreshTask implements Runnable {
    public final ClockLiveWallpaperService.ClockEngine target;

    @Override
    public final void run() {
        ClockLiveWallpaperService.ClockEngine engine = this.target;
        // The clock is updated before drawing, so each frame shows the time of this run.
        engine.updateClock();
        engine.draw();
    }

    public ClockRefreshTask(ClockLiveWallpaperService.ClockEngine target) {
        this.target = target;
    }
}
