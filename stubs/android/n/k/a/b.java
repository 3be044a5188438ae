// Stand-in for kotlin.jvm.functions.Function1 (obfuscated copy). Every caller's result is Unit,
// so invoke returns kotlin.Unit; R stays for the callers' type arguments.
package n.k.a;

public interface b<P, R> {
    kotlin.Unit invoke(P p);
}
