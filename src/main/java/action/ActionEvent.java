package action;

/**
 * A player action on the EventBus: 4 download record, 6 playing saved.
 */
public class ActionEvent {
    public int code;

    public ActionEvent(int code) {
        this.code = code;
    }
}
