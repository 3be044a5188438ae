package n.k.b;

// Stand-in for kotlin.jvm.internal.Lambda (obfuscated copy), handing on to kotlin-stdlib.
public abstract class d extends kotlin.jvm.internal.Lambda<Object> {
    public d(int arity) {
        super(arity);
    }
}
