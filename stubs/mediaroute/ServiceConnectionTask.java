// Stand-in for a Firebase instance-ID internal: run once the messaging service is connected, to
// send the connection's queued requests; this stand-in queues none.
package mediaroute;

public class ServiceConnectionTask implements Runnable {
    public final com.google.firebase.iid.c_2 connection;

    public ServiceConnectionTask(com.google.firebase.iid.c_2 connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
    }
}
