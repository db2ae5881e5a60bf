/*
 * Exposes a single-entry static int array of attribute resource ids.
 */
package app.player.listeners;

public final class AttrIds {
    public static final int[] attrs = {2130969124};
}
