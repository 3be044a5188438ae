// Stand-in for androidx.palette Target under its obfuscated name: saturation and lightness ranges a swatch is scored
// against; f is the dark vibrant target.
package m.u.a;

public class d {
    static final d LIGHT_VIBRANT = new d(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
    static final d VIBRANT = new d(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    public static final d f = new d(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
    static final d LIGHT_MUTED = new d(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    static final d MUTED = new d(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    static final d DARK_MUTED = new d(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);
    static final d[] DEFAULTS = {LIGHT_VIBRANT, VIBRANT, f, LIGHT_MUTED, MUTED, DARK_MUTED};

    final float minSaturation, targetSaturation, maxSaturation, minLightness, targetLightness, maxLightness;

    d(float minS, float targetS, float maxS, float minL, float targetL, float maxL) {
        minSaturation = minS;
        targetSaturation = targetS;
        maxSaturation = maxS;
        minLightness = minL;
        targetLightness = targetL;
        maxLightness = maxL;
    }
}
