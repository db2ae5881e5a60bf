/*
 * A single static Boolean flag shared process-wide, starting as false.
 */
package app.ads;

public class AdState {

    public static Boolean enabled = false;
}
