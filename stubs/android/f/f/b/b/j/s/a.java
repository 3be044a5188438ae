// Stand-in for the datatransport RetryStrategy (obfuscated f.f.b.b.j.s.a); only named as a type.
package f.f.b.b.j.s;

public interface a<TInput, TResult> {
}
