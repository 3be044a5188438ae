// Stand-in for the datatransport RetryStrategy; only named as a type.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
}
