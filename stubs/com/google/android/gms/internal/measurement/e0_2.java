// Stand-in for the measurement SDK's memoizing supplier (obfuscated name): asks the delegate once.
package com.google.android.gms.internal.measurement;

import app.codec.Provider;

public class e0_2<T> implements Provider<T> {
    private final Provider<T> delegate;
    private volatile boolean done;
    private T value;

    public e0_2(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized T get() {
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
