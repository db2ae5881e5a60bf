// Stand-in for a Google Mobile Ads internal: holds the handler of an ad's gmsg messages.
package adsupport;

import java.util.Map;

public class GmsgHandlerHolder {
    public Handler handler;

    public interface Handler {
        void handle(Map<String, String> params);
    }
}
