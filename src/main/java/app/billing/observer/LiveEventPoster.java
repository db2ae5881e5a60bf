/*
 * Wraps a success flag and its payload in a PurchaseResult and posts it to the given
 * SingleLiveEvent.
 */
package app.billing.observer;

import com.obsavel.videoeditor.billing.SingleLiveEvent;
import app.billing.result.PurchaseResult;

public final class LiveEventPoster {

    public static void postResult(final boolean isSuccess, final Object data,
                                     final SingleLiveEvent liveEvent) {
        liveEvent.postValue(new PurchaseResult<>(isSuccess, data));
    }

}
