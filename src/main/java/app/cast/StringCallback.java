/*
 * Single-method callback that delivers one string result.
 */
package app.cast;

public interface StringCallback {
    void onResult(String result);
}
