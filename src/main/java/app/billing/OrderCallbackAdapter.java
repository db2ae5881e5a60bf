package app.billing;

import com.obsavel.videoscreen.VsCommunity.Api.VSApiInterFace;

import vip.VerifyVipResponse;

/**
 * Hands a successful (status 1) verification reply to the OrderCallback; a failure is dropped.
 */
public class OrderCallbackAdapter implements VSApiInterFace {
    public final OrderCallback callback;

    public OrderCallbackAdapter(OrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void VideoShowActionApiCallBake(String actionId, int status, String json) {
        if (status == 1) {
            callback.onResult(new VerifyVipResponse());
        }
    }
}
