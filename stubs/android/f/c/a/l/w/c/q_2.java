// Stand-in for Glide's FitCenter bitmap transformation under its obfuscated name.
package f.c.a.l.w.c;

public class q_2 {
}
