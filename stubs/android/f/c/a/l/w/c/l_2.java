// Stand-in for Glide's DownsampleStrategy under its obfuscated name; a is FIT_CENTER.
package f.c.a.l.w.c;

public class l_2 {
    public static final l_2 a = new l_2();
}
