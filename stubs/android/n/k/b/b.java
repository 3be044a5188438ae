// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (obfuscated copy); callers pass null.
package n.k.b;

public final class b {
    private b() {
    }
}
