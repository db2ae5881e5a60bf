/*
 * Static helpers for Java callers: wrappers for creating and intercepting coroutines,
 * identity-based object formatting, a blocking ad-response fetch, and a gated refresh of ad debug
 * logging. fetchAdResponse blocks the calling thread for up to 50 seconds and writes the outcome
 * into the shared static m6_2.d.
 */
package app.dispatch

import android.content.Context
import android.provider.Settings
import com.google.android.gms.internal.ads.ff
import com.google.android.gms.internal.ads.h_2
import com.google.android.gms.internal.ads.j2_2
import com.google.android.gms.internal.ads.m6_2
import com.google.android.gms.internal.ads.p6_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import java.util.concurrent.TimeUnit
import ads.AdDebugFlags
import ads.AdDebugLogUpdater
import ads.AdDebugSettings
import ads.AdLog
import ads.AdResponse
import ads.AdRuntime

object AdsDebugHelper {

    @JvmField
    var runtime: AdRuntime? = null

    @JvmStatic
    fun <R, T> createCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
        // The coroutine is created but not started; it runs only when the returned continuation is
        // resumed, on the resuming thread unless passed through intercepted.
        return block.createCoroutineUnintercepted(receiver, completion)
    }

    @JvmStatic
    fun getClassSimpleName(obj: Any): String = obj.javaClass.simpleName

    @JvmStatic
    fun toHexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
        return continuation.intercepted()
    }

    @JvmStatic
    fun fetchAdResponse(context: Context, adRequest: ff, adUnitId: String, adFormat: String, adSource: String, config: m6_2): AdResponse {
        val response = p6_2(context, adRequest, adUnitId, adFormat, config)
        var adResponse: AdResponse?
        try {
            // poll returns null when 50000 ms pass with no item, so a timeout and an interruption
            // both end in the fallback at the return.
            adResponse = response.l.poll(50000L, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            response.c(2009, response.o, e)
            adResponse = null
        }
        // Runs on the success, timeout and interrupted paths alike.
        response.c(3004, response.o, null)
        if (adResponse != null) {
            // Status 7 sets DISABLED and any other status sets ENABLED; a null response leaves
            // m6_2.d unchanged.
            if (adResponse.statusCode == 7) {
                m6_2.d = j2_2.c_2.DISABLED
            } else {
                m6_2.d = j2_2.c_2.ENABLED
            }
        }
        return adResponse ?: p6_2.b()
    }

    @JvmStatic
    fun updateAdDebugLogging(context: Context) {
        val stopRuntimeSessionLogging = AdDebugSettings.lock
        var usingBrowserMode = AdDebugFlags.flag.get() as Boolean
        // The device's developer-options setting is read only when the flag is true, so both must
        // be on to continue.
        if (usingBrowserMode) try {
            usingBrowserMode = Settings.Global.getInt(context.contentResolver, 
                    "development_settings_enabled", 0) != 0
        } catch (e: Exception) {
            AdLog.error("Fail to determine debug setting.", e)
            usingBrowserMode = false
        }
        if (!usingBrowserMode) return
        synchronized (stopRuntimeSessionLogging) {
            // Logging that is already enabled needs no update.
            if (AdDebugSettings.loggingEnabled) return
        }
        val gat = AdDebugLogUpdater(context).updateEnablement()
        AdLog.info("Updating ad debug logging enablement.")
        h_2.g(gat, "AdDebugLogUpdater.updateEnablement")
    }
}
