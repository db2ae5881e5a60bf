// Stand-in for Firebase components' EventHandler: hears the events it subscribed to.
package events;

public interface EventHandler {
    void handle(EventPayload event);
}
