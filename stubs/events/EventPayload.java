// Stand-in for Firebase components' Event: a typed payload published to handlers.
package events;

public class EventPayload {
    public final Class<?> type;
    public final Object payload;

    public EventPayload(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
