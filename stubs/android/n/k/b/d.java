// Stand-in for kotlin.jvm.internal.Lambda (obfuscated copy), handing on to kotlin-stdlib.
package n.k.b;

public abstract class d extends kotlin.jvm.internal.Lambda<Object> {
    public d(int arity) {
        super(arity);
    }
}
