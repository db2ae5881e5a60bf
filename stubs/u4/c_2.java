// Stand-in for Firebase's event Publisher (obfuscated name).
package u4;

public interface c_2 {
}
