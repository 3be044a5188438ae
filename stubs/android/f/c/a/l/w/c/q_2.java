package f.c.a.l.w.c;

// Stand-in for Glide's FitCenter bitmap transformation under its obfuscated name.
public class q_2 {
}
