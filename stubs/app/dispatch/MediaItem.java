// Stand-in for a Play Billing library internal (misleadingly named MediaItem here): the holder of a
// setup listener, which is the listener itself.
package app.dispatch;

import com.obsavel.videoeditor.billing.BillingClientLifecycle;

public interface MediaItem extends BillingClientLifecycle.SetupListener {
}
