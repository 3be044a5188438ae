/*
 * Holds the preference keys for ad unit ids and ad counters as public static strings; they are not
 * final, so any code can reassign a key at run time.
 */
package app.model;

public class PrefKeys {

    public static String ID_APP_INTERSTITIAL = "key_id_app_interstitial";
    public static String ID_SPLASH_INTERSTITIAL = "key_id_splash_interstitial";
    public static String ID_APP_BANNER = "key_id_app_banner";
    public static String ID_APP_NATIVE = "key_id_app_native";
    public static String SPLASH_COUNT = "key_splash_interstitial";
    public static String INTER_COUNT = "key_interCount";
    public static String EXIT_COUNT = "key_exitCount";


}
