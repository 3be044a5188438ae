package n.k.b;

// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (obfuscated copy); callers pass null.
public final class b {
    private b() {
    }
}
