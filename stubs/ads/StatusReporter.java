// Stand-in for a Google Mobile Ads internal: reports a status code.
package ads;

public interface StatusReporter {
    void report(int status);
}
