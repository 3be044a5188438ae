// Stand-in for the ads SDK's AdListener (obfuscated c): every callback is empty until overridden.
package f.f.b.c.a;

public abstract class c {
    // Loaded
    public void A() {
    }

    // Opened
    public void F() {
    }

    // Clicked
    public void h() {
    }

    // Closed
    public void i() {
    }

    // Failed to load
    public void t(m_2 error) {
    }

    // Impression
    public void v() {
    }
}
