/*
 * Single-method contract that maps one object to another.
 */
package app.codec;

public interface Transformer {
   Object transform(Object input);
}
