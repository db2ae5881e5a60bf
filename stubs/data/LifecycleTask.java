// Stand-in for the measurement SDK's session lifecycle component.
package data;

public class LifecycleTask extends Component {
    public long startedAt;

    public LifecycleTask(AnalyticsCore owner) {
        super(owner);
    }

    public void start() {
        setUp();
    }

    public void restart() {
        startedAt = System.currentTimeMillis();
    }
}
