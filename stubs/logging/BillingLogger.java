// Stand-in for the Play Billing library's logger, which also reads a service reply's response code
// and debug message (a reply without a code counts as an error, 6).
package logging;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static int getResponseCode(Bundle reply, String tag) {
        if (reply == null || !reply.containsKey("RESPONSE_CODE")) {
            logWarning(tag, "No response code in the billing service's reply.");
            return 6;
        }
        return reply.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessage(Bundle reply, String tag) {
        return reply == null ? "" : reply.getString("DEBUG_MESSAGE", "");
    }
}
