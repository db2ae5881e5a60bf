// Stand-in for a Cast framework internal: hands media to an expanded controller screen.
package castcontrols;

public class ControllerUpdateTask {
    public Host activity;
    public Object media;

    public interface Host {
        void f(Object media);
    }
}
