package app.wallpaper.parallax.hd.live.keys;

/**
 * Preference keys, spelled as in app.model.PrefKeys, which writes the values read under them.
 */
public class Keys {

    public static String ID_SPLASH_INTERSTITIAL = "key_id_splash_interstitial";
    public static String SPLASH_COUNT = "key_splash_interstitial";
    public static String EXIT_COUNT = "key_exitCount";

}
