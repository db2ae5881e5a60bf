// Stand-in for Play services' TaskApiCall: the call a client runs against its service.
package api;

public final class TaskCall {
    public final Object call;

    private TaskCall(Object call) {
        this.call = call;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Object call;

        public TaskCall build() {
            return new TaskCall(call);
        }
    }
}
