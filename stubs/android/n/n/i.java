// Stand-in for kotlin.text.StringsKt (obfuscated copy): the last index of a string.
package n.n;

public final class i {
    private i() {
    }

    public static int a(String text) {
        return kotlin.text.StringsKt.getLastIndex(text);
    }
}
