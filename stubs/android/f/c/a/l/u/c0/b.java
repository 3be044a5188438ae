// Stand-in for Glide's ArrayPool interface under its obfuscated name (only passed along).
package f.c.a.l.u.c0;

public interface b {
}
