/*
 * Holds a single process-wide static flag that stays false until a caller sets it.
 */
package app.cast;

public final class CastState {
    public static boolean ready;
}
