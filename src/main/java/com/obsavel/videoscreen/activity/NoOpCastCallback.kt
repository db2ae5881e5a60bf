/*
 * Implements CastCallback by ignoring both the success and the error result.
 */
package com.obsavel.videoscreen.activity

import app.callback.CastCallback

class NoOpCastCallback : CastCallback {
    override fun onError(errorCode: Int, msg: String?) {
        //ignore
    }

    override fun onSuccess() {
        //ignore
    }
}
