/*
 * Base for fusion queues that can only be drained, never filled from outside: offer always throws
 * UnsupportedOperationException.
 */
package io.reactive.observers;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class UnsupportedOfferQueue<T> implements QueueDisposable<T> {
   @Override
   public final boolean offer(T value) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
