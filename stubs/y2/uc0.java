// Stand-in for a Google Mobile Ads internal (obfuscated y2.uc0): the ad client handed to the
// native loader builder.
package y2;

public class uc0 {
}
