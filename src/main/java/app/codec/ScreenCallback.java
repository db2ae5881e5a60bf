/*
 * Binds a screen-class request to a receiver: fetching asks the outer item's controller for the
 * current screen class, and delivering empty hands the receiver null.
 */
package app.codec;

public final class ScreenCallback extends CastItem.Stub {
   public final ScreenBundleReceiver callback;
   public final CastItem outer;

   public ScreenCallback(CastItem outer, ScreenBundleReceiver callback) {
      outer.super(true);
      this.outer = outer;
      this.callback = callback;
   }

   @Override
   public final void fetchScreenClass() {
      this.outer.controller.getCurrentScreenClass(this.callback);
   }

   @Override
   public final void deliverEmpty() {
      this.callback.onBundle(null);
   }
}
