package f.c.a.p;

// Stand-in for Glide's RequestOptions under its obfuscated name.
public class e extends a<e> {
}
