// Stand-in for a Google Mobile Ads internal (obfuscated y2.g8): the mediation adapter creator.
package y2;

public class g8_2 {
}
