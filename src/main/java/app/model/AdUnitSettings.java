package app.model;

/**
 * Ad counts, delays and unit ids from the remote "user" node; dbBroadcast copies them into
 * preferences.
 */
public class AdUnitSettings {
    public int countSplash;
    public int countInter;
    public int countExit;
    public int askRatingCount;
    public int interstDelay;
    public int bannerDelay;
    public long loadingDialogDelay;
    public int nativeGridCount;
    public String adMobSplash;
    public String adMobBanner;
    public String adMobInter;
    public String adMobNative;
}
