// Stand-in for the measurement SDK's client (named CastItem by the calling file; not the Cast
// framework's): it runs tasks against the measurement service.
package app.codec;

public class CastItem {
    public interface Controller {
        void getCurrentScreenClass(ScreenBundleReceiver receiver);
    }

    public Controller controller;

    /** A task: run() does the work and falls back to deliverEmpty() when the service fails. */
    public abstract class Stub implements Runnable {
        public final boolean needsService;

        public Stub(boolean needsService) {
            this.needsService = needsService;
        }

        public abstract void fetchScreenClass();

        public abstract void deliverEmpty();

        @Override
        public void run() {
            if (controller == null) {
                deliverEmpty();
                return;
            }
            try {
                fetchScreenClass();
            } catch (RuntimeException e) {
                deliverEmpty();
            }
        }
    }
}
