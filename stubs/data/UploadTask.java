// Stand-in for a measurement SDK internal: a setting change (entry) for the app record under key.
package data;

import java.util.Map;

public class UploadTask {
    public final String key;
    public final Map.Entry<String, Object> entry;

    public UploadTask(String key, Map.Entry<String, Object> entry) {
        this.key = key;
        this.entry = entry;
    }
}
