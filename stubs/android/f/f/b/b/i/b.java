// Stand-in for the datatransport retry Function (obfuscated f.f.b.b.i.b).
package f.f.b.b.i;

public interface b<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input) throws TException;
}
