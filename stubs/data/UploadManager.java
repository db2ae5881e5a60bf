// Stand-in for the measurement SDK's upload manager: app records by id, settings applied to them,
// and its components.
package data;

import java.util.HashMap;
import java.util.Map;

/**
 * Records and settings live only in these in-memory maps, where the SDK keeps them in its
 * database, and start only sets started, scheduling no upload.
 */
public class UploadManager {
    public final AnalyticsCore analytics;
    public Object settingsSource;
    public UploadHelper uploadHelper;
    public UploadWorker uploadWorker;
    public UploadScheduler uploadScheduler;
    public UploadClient uploadClient;
    public UploadQueue uploadQueue;
    public int componentCount;
    public int initializedCount;
    public boolean initialized;
    public boolean started;
    private final Map<String, RecordData> records = new HashMap<>();
    private final Map<String, Map<String, Object>> settings = new HashMap<>();

    public UploadManager(AnalyticsCore analytics) {
        this.analytics = analytics;
    }

    public void ensureReady() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public synchronized RecordData findRecord(String key) {
        return records.get(key);
    }

    public synchronized void processRecord(RecordData record) {
        records.put(record.id, record);
    }

    public synchronized void applyEntry(UploadTask task, RecordData record) {
        settings.computeIfAbsent(record.id, k -> new HashMap<>()).put(task.entry.getKey(), task.entry.getValue());
    }

    public synchronized void removeEntry(UploadTask task, RecordData record) {
        Map<String, Object> values = settings.get(record.id);
        if (values != null) {
            values.remove(task.entry.getKey());
        }
    }

    public UploadQueue getStore() {
        return uploadQueue;
    }

    public void start() {
        started = true;
    }
}
