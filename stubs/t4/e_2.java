// Stand-in for Firebase's ComponentContainer (obfuscated name).
package t4;

public interface e_2 {
}
