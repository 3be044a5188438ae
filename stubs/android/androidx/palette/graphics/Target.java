// Stand-in for androidx.palette Target: saturation and lightness ranges a swatch is scored against.
package androidx.palette.graphics;

public final class Target {
    /**
     * Five of the six defaults are package-private here; the library makes all six public.
     */
    static final Target LIGHT_VIBRANT = new Target(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
    static final Target VIBRANT = new Target(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    public static final Target DARK_VIBRANT = new Target(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
    static final Target LIGHT_MUTED = new Target(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    static final Target MUTED = new Target(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    static final Target DARK_MUTED = new Target(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);
    static final Target[] DEFAULTS = {LIGHT_VIBRANT, VIBRANT, DARK_VIBRANT, LIGHT_MUTED, MUTED, DARK_MUTED};

    final float minSaturation, targetSaturation, maxSaturation, minLightness, targetLightness, maxLightness;

    Target(float minS, float targetS, float maxS, float minL, float targetL, float maxL) {
        minSaturation = minS;
        targetSaturation = targetS;
        maxSaturation = maxS;
        minLightness = minL;
        targetLightness = targetL;
        maxLightness = maxL;
    }
}
