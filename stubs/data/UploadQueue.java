// Stand-in for the measurement SDK's upload store of queued records.
package data;

import java.util.ArrayDeque;
import java.util.Queue;

public class UploadQueue extends Component {
    public final Queue<RecordData> records = new ArrayDeque<>();

    public UploadQueue(UploadManager owner) {
        super(owner);
    }

    public void prepare() {
        checkOnWorkerThread();
        initialized = true;
    }
}
