// Stand-in for a Google Mobile Ads internal: saves the flag store; a() starts the save.
package ads;

import java.util.concurrent.Future;

public class FlagPersister {
    public Store store;

    public interface Store {
        Future<?> a();
    }
}
