// Stand-in for kotlin.Unit (obfuscated copy): the one value is kotlin.Unit.INSTANCE itself.
package n;

public final class g {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private g() {
    }
}
