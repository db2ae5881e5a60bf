// Stand-in for the measurement SDK's component base: an owner it registers with, an initialized
// flag and the thread check (this stand-in has no worker thread of its own, so any thread passes).
package data;

public class Component {
    public final Object owner;
    public boolean initialized;

    public Component(Object owner) {
        this.owner = owner;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void register() {
        if (owner instanceof AnalyticsCore) {
            ((AnalyticsCore) owner).componentCount++;
        } else if (owner instanceof UploadManager) {
            ((UploadManager) owner).componentCount++;
        }
    }

    public void onInitialize() {
    }

    public void setUp() {
        register();
        onInitialize();
        initialized = true;
        if (owner instanceof AnalyticsCore) {
            ((AnalyticsCore) owner).initializedCount.incrementAndGet();
        } else if (owner instanceof UploadManager) {
            ((UploadManager) owner).initializedCount++;
        }
    }

    public void activate() {
        setUp();
    }
}
