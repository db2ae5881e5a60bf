/*
 * Contract for a switch that reports whether it is enabled and whether it is present.
 */
package app.codec;

public interface FlagSource {
   boolean isEnabled();

   boolean isPresent();
}
