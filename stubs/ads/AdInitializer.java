// Stand-in for a Google Mobile Ads internal: the SDK's initializer and its event reporter.
package ads;

public class AdInitializer {
    public final InitReporter reporter = new InitReporter();
}
