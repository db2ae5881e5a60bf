// Stand-in for Play services' CancellationToken: what a continuation may be cancelled through.
package options;

public class TaskOptions {
}
