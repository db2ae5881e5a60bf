package app.listeners;

import app.callback.CastCallback;

/**
 * Callback that does nothing on success or on error.
 */
public final class EmptyCallback implements CastCallback {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
