// Stand-in for a Google Mobile Ads internal: the SDK's init events, kept until reported to the
// sender. Nothing leaves this machine: the sender logs them.
package ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitReporter {
    public boolean reported;
    public final List<Map<String, String>> pendingEvents = new ArrayList<>();
    public Sender sender = event -> Log.d("Ads", "init event " + event);

    public interface Sender {
        void a(Map<String, String> event);
    }

    public Map<String, String> newEvent() {
        Map<String, String> event = new HashMap<>();
        event.put("sdk", "ads");
        return event;
    }
}
