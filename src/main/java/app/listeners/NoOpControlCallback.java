/*
 * Cast callback whose success and error handlers both do nothing.
 */
package app.listeners;

import app.callback.CastCallback;

public final class NoOpControlCallback implements CastCallback {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
