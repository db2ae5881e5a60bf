// Stand-in for the measurement SDK's local store of measurement data.
package data;

import java.util.ArrayList;
import java.util.List;

public class ConfigLoader extends Component {
    public final List<Object> entries = new ArrayList<>();

    public ConfigLoader(AnalyticsCore owner) {
        super(owner);
    }

    public void clear() {
        entries.clear();
    }
}
