// Stand-in for the ads SDK's LoadAdError (obfuscated m_2): the code and message of a failed load.
package f.f.b.c.a;

public final class m_2 {
    public final int a;
    public final String b;

    public m_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "LoadAdError " + a + ": " + b;
    }
}
