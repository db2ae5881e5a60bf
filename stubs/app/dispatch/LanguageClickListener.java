// Stand-in for a Play Billing library internal: the holder of the listener that a request's
// result goes to.
package app.dispatch;

public class LanguageClickListener {
    public final Object callback;

    public LanguageClickListener(Object callback) {
        this.callback = callback;
    }
}
