package com.obsavel.videoeditor.billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for events: each observer gets each value once, and a value set before an observer
 * came is not replayed to it (as plain LiveData would on every new observer).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = version;
        super.observe(owner, new Observer<T>() {
            private int seen = start;

            @Override
            public void onChanged(T value) {
                if (seen != version) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        });
    }
}
