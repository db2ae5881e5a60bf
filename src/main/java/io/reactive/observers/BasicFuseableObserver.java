/*
 * Base for an operator observer that sits between an upstream source and a downstream Observer and
 * can also act as a fusion queue. onSubscribe must come first: it stores the upstream, keeps it as
 * the queue if it supports fusion, and only then hands this object to downstream. clear, isEmpty,
 * dispose and isDisposed delegate to the fields set there. The done flag lets a terminal event
 * reach downstream at most once.
 */
package io.reactive.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
   public boolean done;
   public final Observer<? super R> downstream;
   /**
    * Set only when the upstream is a QueueDisposable, so clear and isEmpty depend on a fusing
    * upstream.
    */
   public QueueDisposable<T> queue;
   public int sourceMode;
   public Disposable upstreamDisposable;

   public BasicFuseableObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
   }

   @Override
   public void clear() {
      this.queue.clear();
   }

   @Override
   public void dispose() {
      this.upstreamDisposable.dispose();
   }

   @Override
   public boolean isDisposed() {
      return this.upstreamDisposable.isDisposed();
   }

   @Override
   public boolean isEmpty() {
      return this.queue.isEmpty();
   }

   @Override
   public void onComplete() {
      if (!this.done) {
         this.done = true;
         this.downstream.onComplete();
      }

   }

   @Override
   public void onError(Throwable error) {
      // A terminal error arriving after done goes to the global RxJavaPlugins handler instead of
      // downstream.
      if (this.done) {
         RxJavaPlugins.onError(error);
      } else {
         this.done = true;
         this.downstream.onError(error);
      }

   }

   /**
    * Values cannot be pushed into this queue from outside; offering always throws.
    */
   @Override
   public final boolean offer(R value) {
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public final void onSubscribe(Disposable upstream) {
      // validate rejects a second subscription, leaving the first upstream in place.
      if (DisposableHelper.validate(this.upstreamDisposable, upstream)) {
         this.upstreamDisposable = upstream;
         // Keep the upstream as a queue when it supports fusion.
         if (upstream instanceof QueueDisposable) {
            this.queue = (QueueDisposable)upstream;
         }

         this.downstream.onSubscribe(this);
      }

   }
}
