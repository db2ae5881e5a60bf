/*
 * Adapts four callbacks into an Observer that is also its own Disposable, keeping the upstream
 * Disposable in the AtomicReference it extends. onSubscribe stores the upstream once, and onNext
 * then forwards values until a terminal event or dispose swaps the reference to DISPOSED. After
 * that, further events are dropped, except errors, which go to the global RxJavaPlugins handler.
 * Exceptions thrown by the callbacks are routed instead of propagated, and fatal ones are rethrown
 * by Exceptions.throwIfFatal.
 */
package io.reactive.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
   public final Consumer<? super T> onNextConsumer;
   public final Consumer<? super Throwable> onErrorConsumer;
   public final Action onCompleteAction;
   public final Consumer<? super Disposable> onSubscribeConsumer;

   public ConsumerObserver(Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction, Consumer<? super Disposable> onSubscribeConsumer) {
      this.onNextConsumer = onNextConsumer;
      this.onErrorConsumer = onErrorConsumer;
      this.onCompleteAction = onCompleteAction;
      this.onSubscribeConsumer = onSubscribeConsumer;
   }

   @Override
   public void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public boolean isDisposed() {
      boolean disposed;
      // Only the DISPOSED marker counts as disposed; a live upstream or a null reference both read
      // as not disposed.
      if (this.get() == DisposableHelper.DISPOSED) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }

   @Override
   public void onComplete() {
      if (!this.isDisposed()) {
         // The observer is marked disposed before the action runs, so any later event from
         // upstream is ignored.
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onCompleteAction.run();
         } catch (Throwable actionError) {
            Exceptions.throwIfFatal(actionError);
            RxJavaPlugins.onError(actionError);
         }
      }

   }

   @Override
   public void onError(Throwable error) {
      if (!this.isDisposed()) {
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onErrorConsumer.accept(error);
         } catch (Throwable consumerError) {
            Exceptions.throwIfFatal(consumerError);
            // When the error consumer itself throws, the original error and the new one are
            // reported together.
            RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, consumerError}));
         }
      } else {
         RxJavaPlugins.onError(error);
      }

   }

   @Override
   public void onNext(T value) {
      if (!this.isDisposed()) {
         try {
            this.onNextConsumer.accept(value);
         } catch (Throwable consumerError) {
            Exceptions.throwIfFatal(consumerError);
            ((Disposable)this.get()).dispose();
            this.onError(consumerError);
         }
      }

   }

   @Override
   public void onSubscribe(Disposable upstream) {
      // setOnce accepts only the first upstream and rejects any later one.
      if (DisposableHelper.setOnce(this, upstream)) {
         try {
            // The consumer receives this observer rather than the raw upstream, so disposing
            // through it also updates this observer's state.
            this.onSubscribeConsumer.accept(this);
         } catch (Throwable consumerError) {
            Exceptions.throwIfFatal(consumerError);
            upstream.dispose();
            this.onError(consumerError);
         }
      }

   }
}
