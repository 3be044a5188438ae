// Stand-in for Glide's RequestOptions under its obfuscated name.
package f.c.a.p;

public class e extends a<e> {
}
