package app.dispatch;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a local media path or content URI into the address the TV fetches it from, served by
 * WebService on port 8888.
 */
public final class MediaUrlUtils {
    public static final int PORT = 8888;

    /**
     * http(s) URLs pass through; anything else becomes http://ip:8888/base64url(path).
     */
    public static String resolveUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        String encoded = Base64.encodeToString(path.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        return "http://" + getHostAddress() + ":" + PORT + "/" + encoded;
    }

    /**
     * The phone's IPv4 address on Wi-Fi. Without one (as on a host with no Wi-Fi) it is the
     * loopback address, so the local server stays on this machine.
     */
    @SuppressWarnings("deprecation")
    public static String getHostAddress() {
        int ip = 0;
        WifiManager wifi = (WifiManager) AppContext.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getConnectionInfo() != null) ip = wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) return "127.0.0.1";
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
