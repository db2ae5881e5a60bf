// Stand-in for a Google Mobile Ads internal: a future that turns TRUE once the SDK is ready.
package ads;

import java.util.concurrent.CompletableFuture;

public class ReadyState {
    public final ReadyFuture readyFuture = new ReadyFuture();

    public static class ReadyFuture extends CompletableFuture<Boolean> {
        public boolean h(Boolean value) {
            return complete(value);
        }
    }
}
